package com.galmera.kunshan.entity.tax;

import java.io.Serializable;
import java.util.List;

/**
 * A tax question with its replies (the single-question call answers one row).
 */
public class TaxCommentInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * The question and its replies.
     */
    public static class BeanData implements Serializable {
        /**
         * This reuses the question body type from TaxInfo, so a single question has the same
         * fields as a listed one.
         */
        private TaxInfo.BeanData.BeanDataQuestionInfo.Body Item;
        /**
         * The field shares the name of its type. In List<Reply> Java resolves the name as the
         * nested class.
         */
        private List<Reply> Reply;

        public TaxInfo.BeanData.BeanDataQuestionInfo.Body getItem() {
            return Item;
        }

        public List<Reply> getReply() {
            return Reply;
        }

        /**
         * One answer to the question; Support is the like count as text.
         */
        public static class Reply implements Serializable {
            private String CreatedBy;
            private String CreatedDate;
            private String ReplayContent;
            /**
             * The like count is text, not a number.
             */
            private String Support;

            public String getCreatedBy() {
                return CreatedBy;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public String getReplayContent() {
                return ReplayContent;
            }

            public String getSupport() {
                return Support;
            }
        }

    }

}

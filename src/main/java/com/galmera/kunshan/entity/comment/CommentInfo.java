package com.galmera.kunshan.entity.comment;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments on a news item or a video.
 */
public class CommentInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * One comment. Sex is "1" for male, "" when unknown; Support is the like count as text;
     * IsUserSupport is "1" when the asking user likes it.
     */
    public static class BeanData implements Serializable {
        private String ID;
        private String UserName;
        private String Photo;
        private String Sex;
        /**
         * The like count is text, so a caller changing it parses it and passes text back to
         * setSupport.
         */
        private String Support;
        private String IsUserSupport;
        private String CreatedDate;
        private String Comment;

        public String getID() {
            return ID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getSex() {
            return Sex;
        }

        public String getSupport() {
            return Support;
        }

        public String getIsUserSupport() {
            return IsUserSupport;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public String getComment() {
            return Comment;
        }

        /**
         * These are the only setters. Support and IsUserSupport can change after loading, while
         * the other fields stay as received.
         */
        public void setSupport(String Support) {
            this.Support = Support;
        }

        public void setIsUserSupport(String IsUserSupport) {
            this.IsUserSupport = IsUserSupport;
        }
    }

}

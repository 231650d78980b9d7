package com.galmera.kunshan.entity.video;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos.
 */
public class VideoCommentDetailInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * One video.
     */
    public static class BeanData implements Serializable {
        private String Classify;
        private String ID;
        private String Title;
        private String Compendium;
        private String VideoUrl;
        private String IndexPhoto;
        private int RNum;
        private int CommentCount;
        private String CreatedBy;
        private String CreatedDate;

        public String getClassify() {
            return Classify;
        }

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getCompendium() {
            return Compendium;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public String getIndexPhoto() {
            return IndexPhoto;
        }

        public int getRNum() {
            return RNum;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }
    }

}

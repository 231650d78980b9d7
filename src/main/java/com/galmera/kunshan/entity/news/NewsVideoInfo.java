/*
 * Serializable bean for one section of video entries: a type string, a section title and a list of
 * BeanData videos, each with text fields, a video link, a cover photo and an int count. Accessors
 * only read or replace fields, and getList returns the stored list itself.
 */
package com.galmera.kunshan.entity.news;

import java.io.Serializable;
import java.util.List;

public class NewsVideoInfo implements Serializable {
    private String type;
    private String section_title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSection_title() {
        return section_title;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    /**
     * The list accessors sit above the field they use, which Java allows because a method can
     * refer to a field declared anywhere in its class.
     */
    public List<BeanData> getList() {
        return list;
    }

    public void setList(List<BeanData> list) {
        this.list = list;
    }

    private List<BeanData> list;

    public static class BeanData implements Serializable{
        private String Classify;
        private String ID;
        private String Title;
        private String Compendium;
        private String VideoUrl;
        private String IndexPhoto;
        /**
         * RNum is an int here, while ActInfo.BeanData keeps its RNum as a String; an unset value
         * reads as 0.
         */
        private int RNum;
        private String CreatedBy;

        public String getClassify() {
            return Classify;
        }

        public void setClassify(String Classify) {
            this.Classify = Classify;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCompendium() {
            return Compendium;
        }

        public void setCompendium(String Compendium) {
            this.Compendium = Compendium;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public String getIndexPhoto() {
            return IndexPhoto;
        }

        public void setIndexPhoto(String IndexPhoto) {
            this.IndexPhoto = IndexPhoto;
        }

        public int getRNum() {
            return RNum;
        }
        public void setRNum(int RNum) {
            this.RNum = RNum;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        /**
         * As in NewsInfo.ItemInfo, the assignment needs no this. because the parameter createdBy
         * differs from the field CreatedBy only by case.
         */
        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }
    }
}

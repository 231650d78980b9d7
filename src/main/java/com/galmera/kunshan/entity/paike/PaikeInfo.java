/*
 * Holds one page of the user's uploaded short videos: paging fields without getters, plus aaData
 * rows that PaikeAdapter shows as screenshot, title and date.
 */
package com.galmera.kunshan.entity.paike;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's "拍客" short videos.
 */
public class PaikeInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * One uploaded short video with its screenshot.
     */
    public static class BeanData implements Serializable {
        private String ID;
        private String Title;
        private String Compendium;
        private String VideoUrl;
        /**
         * Loaded by PaikeAdapter through Glide as the row's screenshot.
         */
        private String IndexPhoto;
        /**
         * Text shown as-is in the row's date field.
         */
        private String CreatedDate;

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

        public String getCreatedDate() {
            return CreatedDate;
        }
    }

}

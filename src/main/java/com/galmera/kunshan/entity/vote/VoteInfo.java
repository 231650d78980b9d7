package com.galmera.kunshan.entity.vote;

import java.io.Serializable;
import java.util.List;

/**
 * A page of votes.
 */
public class VoteInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * One vote; ActUrl is its web page.
     */
    public static class BeanData implements Serializable {
        private String ID;
        private String Title;
        private String Compendium;
        private String ResultCount;
        private String IndexPhoto;
        private String ActUrl;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getCompendium() {
            return Compendium;
        }

        public String getResultCount() {
            return ResultCount;
        }

        public String getIndexPhoto() {
            return IndexPhoto;
        }

        public String getActUrl() {
            return ActUrl;
        }
    }

}

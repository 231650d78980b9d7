package com.galmera.kunshan.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * News channels; the channel list call answers a bare array of DataBean.
 */
public class NewsTitlesInfo implements Serializable {
    /**
     * data has no getter, so nothing can be read through this field. The bare array maps to
     * DataBean items directly.
     */
    private List<DataBean> data;

    /**
     * One channel: its ID is the rTypeID of the news calls.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String TypeName;

        public String getID() {
            return ID;
        }

        public String getTypeName() {
            return TypeName;
        }
    }

}

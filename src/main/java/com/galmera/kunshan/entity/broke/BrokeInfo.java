/*
 * Holds one page of the user's reports as the server returns it. The paging fields have no
 * getters, and only aaData is read. Each row pairs the report item with its photos. None of the
 * classes has setters, so their fields are filled only by deserialization.
 */
package com.galmera.kunshan.entity.broke;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's "爆料" reports.
 */
public class BrokeInfo implements Serializable {
    /**
     * sEcho and the two totals come with the page, but no getter exposes them.
     */
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    /**
     * The rows of this page; BrokeAdapter shows one list row per element.
     */
    private List<BeanData> aaData;

    public List<BeanData> getAaData() {
        return aaData;
    }

    /**
     * One report with its photos.
     */
    public static class BeanData implements Serializable {
        /**
         * Supplies the title and creation date that BrokeAdapter puts in each row.
         */
        private ItemInfo Item;
        private List<PhotoInfo> Photo;

        public ItemInfo getItem() {
            return Item;
        }

        public List<PhotoInfo> getPhoto() {
            return Photo;
        }

        /**
         * The report itself.
         */
        public static class ItemInfo implements Serializable {
            private String ID;
            private String Title;
            private String Content;
            private String Name;
            private String Phone;
            /**
             * Kept as text, and BrokeAdapter displays it unchanged.
             */
            private String CreatedDate;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return Content;
            }

            public String getName() {
                return Name;
            }

            public String getPhone() {
                return Phone;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }
        }

        /**
         * A photo sent with the report.
         */
        public static class PhotoInfo implements Serializable {
            private String ID;
            /**
             * The photo's address as a string.
             */
            private String PhotoAddress;

            public String getID() {
                return ID;
            }

            public String getPhotoAddress() {
                return PhotoAddress;
            }
        }

    }

}

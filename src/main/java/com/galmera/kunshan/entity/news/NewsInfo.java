/*
 * Serializable bean for a page of news: a sEcho value, two int totals and aaData, a list of
 * BeanData entries. Each BeanData pairs one ItemInfo, holding an article's text, counts and links,
 * with a list of PhotoInfo images, and NewsCycleInfo reuses both nested types. Accessors only read
 * or replace fields and return lists as the same stored references.
 */
package com.galmera.kunshan.entity.news;

import java.io.Serializable;
import java.util.List;

public class NewsInfo implements Serializable {

    private String sEcho;
    /**
     * Unlike ActInfo, totals are ints, so an unset total reads as 0 rather than null.
     */
    private int iTotalRecords;
    private int iTotalDisplayRecords;

    /**
     * Nothing here compares the size of aaData with iTotalDisplayRecords, so the two can disagree.
     */
    private List<BeanData> aaData;

    public String getsEcho() {
        return sEcho;
    }

    public void setsEcho(String sEcho) {
        this.sEcho = sEcho;
    }

    public int getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public int getiTotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setiTotalDisplayRecords(int iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public List<BeanData> getAaData() {
        return aaData;
    }

    public void setAaData(List<BeanData> aaData) {
        this.aaData = aaData;
    }

    public static class BeanData implements Serializable {

        private ItemInfo Item;

        /**
         * Photo is a list here but a single PhotoInfo in NewsCycleInfo, so converting between the
         * two means choosing one element.
         */
        private List<PhotoInfo> Photo;

        public ItemInfo getItem() {
            return Item;
        }

        public void setItem(ItemInfo Item) {
            this.Item = Item;
        }

        public List<PhotoInfo> getPhoto() {
            return Photo;
        }

        public void setPhoto(List<PhotoInfo> Photo) {
            this.Photo = Photo;
        }

        /**
         * Fields mix primitives and Strings: every int and boolean defaults to 0 or false when
         * never set, so an absent count cannot be told apart from a real zero, while unset Strings
         * stay null.
         */
        public static class ItemInfo implements Serializable {
            /**
             * ROWID is an int and ID a String; the class never links or checks the two.
             */
            private int ROWID;
            private String ID;
            private String Title;
            private String Compendium;
            private String Url;
            private String Address;
            /**
             * DetailType and Model are bare ints; nothing here limits their range or names their
             * values.
             */
            private int DetailType;
            private String TypeID;
            private int Model;
            /**
             * HasPhoto is stored apart from BeanData's Photo list, and nothing keeps the flag and
             * the list in agreement; its getter takes the is-prefix form isHasPhoto.
             */
            private boolean HasPhoto;
            private int DRead;//阅读数
            private int DShare;//分享数
            private int DSupport;//赞同数
            private int DCollector;//收藏数
            private int DInterest;//关注数
            /**
             * Source, Url, Address and VideoUrl are plain Strings with no parsing or format check.
             */
            private String Source;
            private String VideoUrl;
            /**
             * CommentCount is stored as given, never derived from any list in this class.
             */
            private int CommentCount;
            /**
             * CreatedBy is declared last, yet its accessors come first, and its setter assigns
             * without this. because the parameter createdBy differs from the field only by case.
             */
            private String CreatedBy;

            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String createdBy) {
                CreatedBy = createdBy;
            }

            public int getROWID() {
                return ROWID;
            }

            public void setROWID(int ROWID) {
                this.ROWID = ROWID;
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

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public int getDetailType() {
                return DetailType;
            }

            public void setDetailType(int DetailType) {
                this.DetailType = DetailType;
            }

            public String getTypeID() {
                return TypeID;
            }

            public void setTypeID(String TypeID) {
                this.TypeID = TypeID;
            }

            public int getModel() {
                return Model;
            }

            public void setModel(int Model) {
                this.Model = Model;
            }

            public boolean isHasPhoto() {
                return HasPhoto;
            }

            public void setHasPhoto(boolean HasPhoto) {
                this.HasPhoto = HasPhoto;
            }

            public int getDRead() {
                return DRead;
            }

            public void setDRead(int DRead) {
                this.DRead = DRead;
            }

            public int getDShare() {
                return DShare;
            }

            public void setDShare(int DShare) {
                this.DShare = DShare;
            }

            public int getDSupport() {
                return DSupport;
            }

            public void setDSupport(int DSupport) {
                this.DSupport = DSupport;
            }

            public int getDCollector() {
                return DCollector;
            }

            public void setDCollector(int DCollector) {
                this.DCollector = DCollector;
            }

            public int getDInterest() {
                return DInterest;
            }

            public void setDInterest(int DInterest) {
                this.DInterest = DInterest;
            }

            public String getSource() {
                return Source;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public String getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(String VideoUrl) {
                this.VideoUrl = VideoUrl;
            }

            public int getCommentCount() {
                return CommentCount;
            }

            public void setCommentCount(int CommentCount) {
                this.CommentCount = CommentCount;
            }
        }

        /**
         * One image entry: its own ID plus PhotoAddress, both Strings, tied to an ItemInfo only by
         * sitting in the same BeanData.
         */
        public static class PhotoInfo implements Serializable {
            private String ID;
            private String PhotoAddress;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPhotoAddress() {
                return PhotoAddress;
            }

            public void setPhotoAddress(String PhotoAddress) {
                this.PhotoAddress = PhotoAddress;
            }
        }
    }

}

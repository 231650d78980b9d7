/*
 * Plain Serializable bean for a paged list of activities: three paging values plus aaData, a list
 * of BeanData rows, each a flat set of String fields with a getter and setter apiece. Nothing is
 * computed or checked; every getter returns the stored reference and every setter replaces it.
 */
package com.galmera.kunshan.entity.act;

import java.io.Serializable;
import java.util.List;

public class ActInfo implements Serializable {
    /**
     * sEcho is stored and returned unchanged; this class never compares or alters it.
     */
    private String sEcho;
    /**
     * Totals are Strings here, unlike NewsInfo's int totals, so callers must parse them before
     * doing arithmetic or comparing sizes.
     */
    private String iTotalRecords;
    private String iTotalDisplayRecords;

    /**
     * The getter hands back this same list object, so edits to the returned list change this
     * ActInfo.
     */
    private List<BeanData> aaData;

    public String getsEcho() {
        return sEcho;
    }

    public void setsEcho(String sEcho) {
        this.sEcho = sEcho;
    }

    public String getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(String iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public String getiTotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setiTotalDisplayRecords(String iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public List<BeanData> getAaData() {
        return aaData;
    }

    public void setAaData(List<BeanData> aaData) {
        this.aaData = aaData;
    }

    /**
     * One activity row. With no serialVersionUID declared, Java serialization computes one from
     * the class shape, so adding or renaming a field makes earlier serialized copies unreadable.
     */
    public static class BeanData implements Serializable {
        private String ID;
        private String Title;
        private String Compendium;
        private String Type;
        private String ActivityAddress;
        private String IndexPhoto;
        /**
         * Counts such as ActivityNum, RNum and the D-prefixed fields are text, so comparing them
         * as Strings orders "10" before "9"; parse them before sorting or summing.
         */
        private String ActivityNum;
        private String Hotline;
        /**
         * Dates are raw text; nothing here parses them or checks that StartDate comes before
         * EndDate.
         */
        private String StartDate;
        private String EndDate;
        /**
         * hasPay alone starts lowercase, yet its accessors are getHasPay and setHasPay, the same
         * shape as those of the capitalized fields.
         */
        private String hasPay;
        private String PayAmit;
        private String RNum;
        private String DPart;
        private String DShare;
        private String DSupport;
        private String DInterest;
        /**
         * IsRecommend and CheckStatus are Strings rather than booleans, so callers compare their
         * text values.
         */
        private String IsRecommend;
        private String CheckStatus;
        private String OriUserName;
        private String OriDate;

        /**
         * Every accessor in this class is a bare field read or write; none trims, defaults or
         * validates, so a value that was never set reads back as null.
         */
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

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getActivityAddress() {
            return ActivityAddress;
        }

        public void setActivityAddress(String ActivityAddress) {
            this.ActivityAddress = ActivityAddress;
        }

        public String getIndexPhoto() {
            return IndexPhoto;
        }

        public void setIndexPhoto(String IndexPhoto) {
            this.IndexPhoto = IndexPhoto;
        }

        public String getActivityNum() {
            return ActivityNum;
        }

        public void setActivityNum(String ActivityNum) {
            this.ActivityNum = ActivityNum;
        }

        public String getHotline() {
            return Hotline;
        }

        public void setHotline(String Hotline) {
            this.Hotline = Hotline;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getHasPay() {
            return hasPay;
        }

        public void setHasPay(String hasPay) {
            this.hasPay = hasPay;
        }

        public String getPayAmit() {
            return PayAmit;
        }

        public void setPayAmit(String PayAmit) {
            this.PayAmit = PayAmit;
        }

        public String getRNum() {
            return RNum;
        }

        public void setRNum(String RNum) {
            this.RNum = RNum;
        }

        public String getDPart() {
            return DPart;
        }

        public void setDPart(String DPart) {
            this.DPart = DPart;
        }

        public String getDShare() {
            return DShare;
        }

        public void setDShare(String DShare) {
            this.DShare = DShare;
        }

        public String getDSupport() {
            return DSupport;
        }

        public void setDSupport(String DSupport) {
            this.DSupport = DSupport;
        }

        public String getDInterest() {
            return DInterest;
        }

        public void setDInterest(String DInterest) {
            this.DInterest = DInterest;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(String CheckStatus) {
            this.CheckStatus = CheckStatus;
        }

        public String getOriUserName() {
            return OriUserName;
        }

        public void setOriUserName(String OriUserName) {
            this.OriUserName = OriUserName;
        }

        public String getOriDate() {
            return OriDate;
        }

        public void setOriDate(String OriDate) {
            this.OriDate = OriDate;
        }
    }
}

/*
 * Pairs one news ItemInfo with a single PhotoInfo, borrowing both types from NewsInfo.BeanData,
 * which instead holds a whole list of photos.
 */
package com.galmera.kunshan.entity.news;

import java.io.Serializable;

public class NewsCycleInfo implements Serializable {
    private NewsInfo.BeanData.ItemInfo Item;
    private NewsInfo.BeanData.PhotoInfo Photo;

    public NewsInfo.BeanData.ItemInfo getItem() {
        return Item;
    }

    public void setItem(NewsInfo.BeanData.ItemInfo item) {
        Item = item;
    }

    public NewsInfo.BeanData.PhotoInfo getPhoto() {
        return Photo;
    }

    public void setPhoto(NewsInfo.BeanData.PhotoInfo photo) {
        Photo = photo;
    }
}

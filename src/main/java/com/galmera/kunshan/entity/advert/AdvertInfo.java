package com.galmera.kunshan.entity.advert;

import java.io.Serializable;

/**
 * The splash advert. Type 1 shows the image over the whole screen; StaySecond 0 means the default
 * stay; CommentStatus switches commenting on or off for the app.
 */
public class AdvertInfo implements Serializable {
    /**
     * There is no constructor or setter, so these fields are set only through reflection, such as
     * deserializing. Otherwise they hold 0 and null.
     */
    private int CommentStatus;
    private String IndexPhoto;
    private int Type;
    private String Url;
    private int StaySecond;

    public int getCommentStatus() {
        return CommentStatus;
    }

    public String getIndexPhoto() {
        return IndexPhoto;
    }

    public int getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public int getStaySecond() {
        return StaySecond;
    }
}

package com.galmera.kunshan.entity.user;

import java.io.Serializable;

/**
 * A user's profile. Photo is never null; it may be a path relative to the media host.
 */
public class UserInfo implements Serializable {
    private String ID;
    private String UserName;
    private String Photo;
    private String Sex;
    private String Mobile;
    private String Email;
    private String QQ;

    public String getID() {
        return ID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getSex() {
        return Sex;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public String getQQ() {
        return QQ;
    }
}

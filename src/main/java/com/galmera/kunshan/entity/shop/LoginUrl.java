package com.galmera.kunshan.entity.shop;

import java.io.Serializable;

/**
 * The credits mall address with the user signed in.
 */
public class LoginUrl implements Serializable {
    /**
     * This stays null until filled, since nothing in this class sets it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}

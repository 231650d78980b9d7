package com.galmera.kunshan.entity.video;

import java.io.Serializable;

/**
 * Status reply of the save, check, delete and upload calls: result is "true" or "false", msg is
 * text for the user ("已点赞" when a like was added).
 */
public class ResultInfo implements Serializable {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}

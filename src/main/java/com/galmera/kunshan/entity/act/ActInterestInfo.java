/*
 * Serializable holder of three String ids with no accessors, so only reflection reaches them.
 */
package com.galmera.kunshan.entity.act;

import java.io.Serializable;

public class ActInterestInfo implements Serializable {
    private String ID;
    private String ActivityID;
    private String UserID;
}

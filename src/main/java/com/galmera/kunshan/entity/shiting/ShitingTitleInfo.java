package com.galmera.kunshan.entity.shiting;

import java.io.Serializable;

/**
 * One code dictionary entry (video categories, tax question types): the label and its code.
 */
public class ShitingTitleInfo implements Serializable {
    /**
     * CodeName is the label and CodeValue its code, both kept as text.
     */
    private String CodeName;
    private String CodeValue;

    public String getCodeName() {
        return CodeName;
    }

    public String getCodeValue() {
        return CodeValue;
    }
}

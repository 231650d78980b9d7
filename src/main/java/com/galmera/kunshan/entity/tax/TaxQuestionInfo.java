package com.galmera.kunshan.entity.tax;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tax questions.
 */
public class TaxQuestionInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> aaData;

    public List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> getAaData() {
        return aaData;
    }
}

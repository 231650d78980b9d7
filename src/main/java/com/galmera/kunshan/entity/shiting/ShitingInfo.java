package com.galmera.kunshan.entity.shiting;

import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos for the 视听 section.
 */
public class ShitingInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    /**
     * None of these fields has a getter, so nothing can be read through this class.
     */
    private List<VideoCommentDetailInfo.BeanData> aaData;
}

package com.galmera.kunshan.entity.video;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of the video banner.
 */
public class VideoCycleInfo implements Serializable {
    private String sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<VideoCommentDetailInfo.BeanData> aaData;
}

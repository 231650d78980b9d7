/*
 * Declares Retrofit calls for video data as RxJava Observables. They cover read saving, paged
 * lists by classify or by user interest, single lookup, rolling videos, interest check and save,
 * and Shiting, page-list and news-read calls.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.news.NewsVideoInfo;
import com.galmera.kunshan.entity.shiting.ShitingInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.entity.video.VideoCycleInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paged lists fix iDisplayLength at 10 and take iDisplayStart as a record offset;
 * VideoListActivity advances it by each batch's size.
 */
public interface NewsVideoService {

    //保存阅读
    @GET("TBS_Video_Ashx.ashx?action=5")
    Observable<ResultInfo> saveRead(@Query("rID") String rID, @Query("UserID") String UserID);

    //	分页查询对象列表(指定类别)
    @GET("TBS_Video_Ashx.ashx?action=6&iDisplayLength=10")
    Observable<VideoCommentDetailInfo> getVideoCommentDetailList(@Query("rClassify") String rClassify, @Query("iDisplayStart") int iDisplayStart);

    //	查询对象
    @GET("TBS_Video_Ashx.ashx?action=6")
    Observable<VideoCommentDetailInfo> getVideoCommentDetailInfo(@Query("rID") String rID);

    //滚动视频
    @GET("TBS_Video_Ashx.ashx?action=8")
    public Observable<VideoCycleInfo> getVideoCycleInfo();

    //	分页查询对象列表(指定用户ID)
    @GET("TBS_Video_Interest_Ashx.ashx?action=7&iDisplayLength=10")
    Observable<VideoCommentDetailInfo> getVideoInterest(@Query("rUserID") String rUserID, @Query("iDisplayStart") int iDisplayStart);

    //	查询对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Video_Interest_Ashx.ashx?action=5")
    Observable<ResultInfo> checkVideoInterest(@Query("rVideoID") String rVideoID, @Query("rUserID") String rUserID);

    @GET("TBS_Video_Ashx.ashx?action=9")
    Observable<ShitingInfo> getShiTingInfo();

    //	保存对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Video_Interest_Ashx.ashx?action=6")
    Observable<ResultInfo> saveVIdeoInterest(@Query("rVideoID") String rVideoID, @Query("rUserID") String rUserID);

    /**
     * Returns a JSON array parsed directly into a list, unlike the wrapper entities above.
     */
    @GET("TBS_PageList_Ashx.ashx?action=4")
    Observable<List<NewsVideoInfo>> getNewsVideos();

    /**
     * Calls the Information handler rather than the video one and sends only the record ID, with
     * no user.
     */
    @GET("TBS_Information_Ashx.ashx?action=7")
    Observable<ResultInfo> saveReadNews(@Query("rID") String rID);
}

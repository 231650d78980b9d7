/*
 * Declares Retrofit calls, each returning an RxJava Observable, for activity listings, a user's
 * interest marks on activities, activity checks and sign-up, and vote listings. Paged calls fix
 * the page size at 10 in the URL and take iDisplayStart as a record offset, so callers advance it
 * by the rows already received. The interest and vote calls send Cache-Control max-age=0 to ask
 * for a fresh response rather than a cached one. Sign-up alone is a multipart POST whose two
 * fields travel as RequestBody parts.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.vote.VoteInfo;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * displayStart and iDisplayStart are boxed Integers, so passing null makes Retrofit leave that
 * query parameter out of the URL.
 */
public interface FindService {
    //	分页查询对象
    @GET("TBS_Activity_Ashx.ashx?action=4&iDisplayLength=10")
    Observable<ActInfo> getActInfoList(@Query("iDisplayStart") Integer displayStart);

    //  查询活动对象
    @GET("TBS_Activity_Ashx.ashx?action=1")
    Observable<ActInfo.BeanData> getActInfo(@Query("rID") String rID);

    //	查询列表
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Activity_Interest_Ashx.ashx?action=7&iDisplayLength=10")
    Observable<ActInfo> getActInterest(@Query("rUserID") String rUserID, @Query("iDisplayStart") Integer displayStart);

    //	查询对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Activity_Interest_Ashx.ashx?action=5")
    Observable<ResultInfo> checkActInterest(@Query("rActivityID") String rActivityID, @Query("rUserID") String rUserID);

    //	保存对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Activity_Interest_Ashx.ashx?action=6")
    Observable<ResultInfo> saveActInterest(@Query("rActivityID") String rActivityID, @Query("rUserID") String rUserID);
    //  检查活动
    @GET("TBS_Activity_Ashx.ashx?action=5")
    Observable<ResultInfo> checkAct( @Query("rID") String rID);

    //  活动报名
    @Multipart
    @POST("TBS_Activity_Ashx.ashx?action=3")
    Observable<ResultInfo> saveActSignUp(@Part("rID") RequestBody rID, @Part("rUserID") RequestBody rUserID);

    //  获取用户的活动列表
    @GET("TBS_Activity_Ashx.ashx?action=6&iDisplayLength=10")
    Observable<ActInfo> getActInfoListByUserID(@Query("iDisplayStart") Integer displayStart,@Query("rUserID") String userID);

    //	查询列表
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Vote_Ashx.ashx?action=5&iDisplayLength=10")
    Observable<VoteInfo> getVoteInfo(@Query("iDisplayStart") Integer iDisplayStart);

}

/*
 * Declares the Retrofit calls behind news screens, each returning an RxJava Observable. They cover
 * support checks and saves for news and comments, paged news and interest listings, single, random
 * and rolling news, news column titles, a random video by classify, and comment listing and
 * posting. The support and interest calls send Cache-Control max-age=0 to ask for a fresh response
 * instead of a cached one. Paged calls fix iDisplayLength at 10 and take iDisplayStart as a record
 * offset.
 */
package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.news.NewsTitlesInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * saveCommentInfo is the one multipart POST, and its path starts with a slash, so Retrofit
 * resolves it against the host root instead of appending it to the base URL's path as it does for
 * the relative paths here. getNewsCycleInfo and getNewsTitles return JSON arrays parsed straight
 * into lists; the other calls return wrapper entities.
 */
public interface NewsService {
    //	查询对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Support_Ashx.ashx?action=5")
    Observable<ResultInfo> checkNewsSupport(@Query("rUserID") String userId, @Query("rInformationID") String informationID);

    //	保存对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Support_Ashx.ashx?action=6")
    Observable<ResultInfo> saveNewsSupport(@Query("rUserID") String userId, @Query("rInformationID") String informationID);

    //	增加新闻DingCount数
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Support_Ashx.ashx?action=7")
    Observable<ResultInfo> saveNewsSupportEx(@Query("rInformationID") String informationID);

    //	查询对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Comment_Support_Ashx.ashx?action=5")
    Observable<ResultInfo> checkCommentSupport(@Query("rUserID") String userId, @Query("rCommentID") String commentId);

    //	保存对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Comment_Support_Ashx.ashx?action=6")
    Observable<ResultInfo> saveCommentSupport(@Query("rUserID") String userId, @Query("rCommentID") String commentId);

    //	分页查询对象列表
    @GET("TBS_Information_Ashx.ashx?action=8&iDisplayLength=10")
    Observable<NewsInfo> getNewsInfo(@Query("rTypeID") String rTypeID, @Query("iDisplayStart") int iDisplayStart);

    //	查询对象
    @GET("TBS_Information_Ashx.ashx?action=11")
    Observable<NewsInfo> getNewsInfoSingle(@Query("rID") String id);

    //	查询列表
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Interest_Ashx.ashx?action=7&iDisplayLength=10")
    Observable<NewsInfo> getInformationInterest(@Query("rUserID") String userId, @Query("iDisplayStart") int iDisplayStart);

    //滚动新闻
    @GET("TBS_Information_Ashx.ashx?action=5")
    Observable<List<NewsCycleInfo>> getNewsCycleInfo(@Query("rTypeID") String rTypeId);

    //	查询对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Interest_Ashx.ashx?action=5")
    Observable<ResultInfo> checkNewsInterest(@Query("rInformationID") String rInformationID, @Query("rUserID") String rUserID);

    //	保存对象
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Information_Interest_Ashx.ashx?action=6")
    Observable<ResultInfo> saveNewsInterest(@Query("rInformationID") String rInformationID, @Query("rUserID") String rUserID);

    //新闻栏目  查询列表
    @GET("TBS_IType_Ashx.ashx?action=2")
    Observable<List<NewsTitlesInfo.DataBean>> getNewsTitles();

    //新闻推荐 随机查询一个对象
    @GET("TBS_Information_Ashx.ashx?action=10")
    Observable<NewsInfo> getNewsInfoRandom(@Query("rTypeID") String rTypeID);

    //随机视频
    @GET("TBS_Video_Ashx.ashx?action=7")
    public Observable<VideoCommentDetailInfo> getVideoInfoRandom(@Query("rClassify") String rClassify);

    //新增对象
    @Multipart
    @POST("/Service/TBS_Comment_Ashx.ashx?action=3")
    Observable<ResultInfo> saveCommentInfo(@Part("rUserID") RequestBody rUserID, @Part("rCommentID") RequestBody rCommentID, @Part("rComment") RequestBody rComment);

    //	查询评论列表
    @GET("TBS_Comment_Ashx.ashx?action=7&iDisplayLength=10")
    Observable<CommentInfo> getCommentInfo(@Query("rUserID") String rUserID, @Query("rCommentID") String rCommentID, @Query("iDisplayStart") int iDisplayStart);
}

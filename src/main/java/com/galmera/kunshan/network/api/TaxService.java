package com.galmera.kunshan.network.api;

import com.galmera.kunshan.entity.news.NewsCycleInfo;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.news.NewsTitlesInfo;
import com.galmera.kunshan.entity.tax.TaxCommentInfo;
import com.galmera.kunshan.entity.tax.TaxQuestionInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The tax section: its news, videos and questions, on the tax handlers. Lists page by 10 records
 * through iDisplayStart; the searches match the content in the titles.
 */
public interface TaxService {
    //税务新闻栏目  查询列表
    @GET("TBS_Tax_IType_Ashx.ashx?action=2")
    Observable<List<NewsTitlesInfo.DataBean>> getNewsTitles();

    //	分页查询税务新闻
    @GET("TBS_Tax_Information_Ashx.ashx?action=8&iDisplayLength=10")
    Observable<NewsInfo> getNewsInfo(@Query("rTypeID") String rTypeID, @Query("iDisplayStart") int iDisplayStart);

    //滚动新闻
    @GET("TBS_Tax_Information_Ashx.ashx?action=5")
    Observable<List<NewsCycleInfo>> getNewsCycleInfo(@Query("rTypeID") String rTypeID);

    //新闻推荐 随机查询
    @GET("TBS_Tax_Information_Ashx.ashx?action=10")
    Observable<NewsInfo> getNewsInfoRandom(@Query("rTypeID") String typeid);

    //单条税务新闻
    @GET("TBS_Tax_Information_Ashx.ashx?action=11")
    Observable<NewsInfo> getNewsInfoSingle(@Query("rID") String id);

    //保存新闻阅读
    @GET("TBS_Tax_Information_Ashx.ashx?action=7")
    Observable<ResultInfo> saveReadNews(@Query("rID") String rID);

    //是否已点赞
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Tax_Information_Support_Ashx.ashx?action=5")
    Observable<ResultInfo> checkNewsSupport(@Query("rUserID") String userId, @Query("rInformationID") String informationID);

    //点赞
    @Headers("Cache-Control: public, max-age=0")
    @GET("TBS_Tax_Information_Support_Ashx.ashx?action=6")
    Observable<ResultInfo> saveNewsSupport(@Query("rUserID") String userId, @Query("rInformationID") String informationID);

    //搜索新闻
    @GET("TBS_Tax_Information_Ashx.ashx?action=12&iDisplayLength=10")
    Observable<NewsInfo> searchNewsInfo(@Query("rContent") String content, @Query("iDisplayStart") int iDisplayStart);

    //	分页查询税务视频(指定类别)
    @GET("TBS_Tax_Video_Ashx.ashx?action=6&iDisplayLength=10")
    Observable<VideoCommentDetailInfo> getVideoInfo(@Query("rClassify") String rClassify, @Query("iDisplayStart") int iDisplayStart);

    //保存视频阅读
    @GET("TBS_Tax_Video_Ashx.ashx?action=5")
    Observable<ResultInfo> saveRead(@Query("rID") String rID);

    //随机视频
    @GET("TBS_Tax_Video_Ashx.ashx?action=7")
    Observable<VideoCommentDetailInfo> getVideoInfoRandom(@Query("rClassify") String typeid);

    //搜索视频
    @GET("TBS_Tax_Video_Ashx.ashx?action=12&iDisplayLength=10")
    Observable<VideoCommentDetailInfo> searchVideoInfo(@Query("rContent") String content, @Query("iDisplayStart") int iDisplayStart);

    //	分页查询问题(指定类别)
    @GET("TBS_Tax_Comment_Ashx.ashx?action=4&iDisplayLength=10")
    Observable<TaxQuestionInfo> getQuestionList(@Query("rTypeID") String rTypeID, @Query("iDisplayStart") int iDisplayStart);

    //	分页查询问题(指定用户ID)
    @GET("TBS_Tax_Comment_Ashx.ashx?action=6&iDisplayLength=10")
    Observable<TaxQuestionInfo> getQuestionListByUserID(@Query("rUserID") String rUserID, @Query("iDisplayStart") int iDisplayStart);

    //	查询问题和回复
    @GET("TBS_Tax_Comment_Ashx.ashx?action=1")
    Observable<TaxCommentInfo> getSingleQuestionWithReply(@Query("rID") String id);

    //	搜索问题
    @GET("TBS_Tax_Comment_Ashx.ashx?action=12&iDisplayLength=10")
    Observable<TaxQuestionInfo> searchQuestionList(@Query("rContent") String content, @Query("iDisplayStart") int iDisplayStart);

    //新增问题; type is the question type's CodeValue (its CodeName is accepted too)
    @FormUrlEncoded
    @POST("TBS_Tax_Comment_Ashx.ashx?action=3")
    Observable<ResultInfo> uploadQuestion(@Field("rTitle") String title, @Field("rContent") String desc, @Field("rUserID") String userID, @Field("rType") String type);
}

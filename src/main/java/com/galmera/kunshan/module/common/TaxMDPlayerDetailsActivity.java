/*
 * Adapts the shared video detail screen to tax content. The two launch overloads pass either a
 * news item under "news_item" or a video under "video_item" to the inherited start helper. The
 * boolean news then picks the detail page type and which read-record endpoint is called.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.view.Menu;

import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.network.RetrofitHelper;

import rx.Observable;

/**
 * 税务视频详情：播放器，简介 / 评论两页和评论入口
 */
public class TaxMDPlayerDetailsActivity extends MDPlayerDetailsActivity {

    /**
     * 税务新闻列表中的视频新闻
     */
    public static void launch(Activity activity, NewsInfo.BeanData item) {
        start(activity, TaxMDPlayerDetailsActivity.class, "news_item", item);
    }

    /**
     * 税务视频
     */
    public static void launch(Activity activity, VideoCommentDetailInfo.BeanData item, boolean flag) {
        start(activity, TaxMDPlayerDetailsActivity.class, "video_item", item);
    }

    /**
     * 简介页的类型：税务视频新闻 3，税务视频 4
     */
    @Override
    protected int detailType(boolean news) {
        // A news item gives 3 and a plain video gives 4; any other value would change which intro
        // page the base screen shows.
        return news ? 3 : 4;
    }

    @Override
    protected Observable<ResultInfo> saveRead(boolean news, String id, String userID) {
        // News items record the read through saveReadNews and plain videos through saveRead, both
        // keyed only by id.
        return news
                ? RetrofitHelper.getTaxAPI().saveReadNews(id)
                : RetrofitHelper.getTaxAPI().saveRead(id);
    }

    /**
     * 税务视频没有收藏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

/*
 * Points the shared news-detail screen at the tax endpoints. Each load, read-record, related-news,
 * like-check and like-save call hands back the Observable from RetrofitHelper.getTaxAPI() without
 * subscribing, so when and where it runs is left to the caller. Tapping a related item opens
 * either the tax video detail screen or another instance of this screen. The options menu is left
 * empty.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;

import rx.Observable;

/**
 * 税务新闻详情：正文、点赞、相关税务新闻和最新评论
 */
public class TaxBrowserActivity extends BrowserActivity {

    /**
     * Starts this screen for the news with the given id, passed as the "id" extra.
     * FLAG_ACTIVITY_NEW_TASK is added, and the slide-in-from-right transition is applied after
     * startActivity.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, TaxBrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected Observable<NewsInfo> getNewsInfoSingle(String id) {
        return RetrofitHelper.getTaxAPI().getNewsInfoSingle(id);
    }

    @Override
    protected Observable<ResultInfo> saveReadNews(String id) {
        return RetrofitHelper.getTaxAPI().saveReadNews(id);
    }

    @Override
    protected Observable<NewsInfo> getNewsInfoRandom(String typeID) {
        return RetrofitHelper.getTaxAPI().getNewsInfoRandom(typeID);
    }

    @Override
    protected void openNews(NewsInfo.BeanData data) {
        // Items whose model equals XinWen_adapter.TYPE_zhibo open the tax video detail screen with
        // the whole item. Every other model opens a new tax browser with only the item's ID.
        if (data.getItem().getModel() == XinWen_adapter.TYPE_zhibo) {
            TaxMDPlayerDetailsActivity.launch(this, data);
        } else {
            TaxBrowserActivity.launch(this, data.getItem().getID());
        }
    }

    /**
     * 税务新闻没有收藏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything still shows a menu, but it has no items.
        return true;
    }

    @Override
    protected Observable<ResultInfo> checkNewsSupport(String userID, String id) {
        return RetrofitHelper.getTaxAPI().checkNewsSupport(userID, id);
    }

    @Override
    protected Observable<ResultInfo> saveNewsSupport(String userID, String id) {
        return RetrofitHelper.getTaxAPI().saveNewsSupport(userID, id);
    }
}

/*
 * Tax news screen built on TaxListActivity. It fetches the news channel list and shows one page
 * per channel through TaxNewsListAdapter. If the request fails, it shows the empty view instead.
 * Searches started here use the news search type.
 */
package com.galmera.kunshan.module.tax;

import android.app.Activity;
import android.content.Intent;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxNewsListAdapter;
import com.galmera.kunshan.module.search.TotalStationSearchActivity;
import com.galmera.kunshan.network.RetrofitHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 税务资讯：每个税务新闻频道一页
 */
public class TaxNewsActivity extends TaxListActivity {

    /**
     * The new screen slides in from the right while this one slides out left.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TaxNewsActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getSearchType() {
        return TotalStationSearchActivity.SEARCHTYPE_NEWS;
    }

    @Override
    public void loadData() {
        // bindToLifecycle drops the result if the activity goes away first. The request runs on
        // the io scheduler and the result arrives on the main thread, because showPages touches
        // views.
        RetrofitHelper.getTaxAPI().getNewsTitles()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // One page per channel returned, so the page count is the list size.
                    showPages(new TaxNewsListAdapter(getSupportFragmentManager(), getApplicationContext(), resultBeans), resultBeans.size());
                }, throwable -> {
                    initEmptyView();
                });
    }
}

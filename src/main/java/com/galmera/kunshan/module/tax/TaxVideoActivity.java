/*
 * Tax video screen built on TaxListActivity. It fetches video categories from the Shiting service
 * and shows one page per category through TaxVideoListAdapter. If the request fails, it shows the
 * empty view. Searches started here use the video search type.
 */
package com.galmera.kunshan.module.tax;

import android.app.Activity;
import android.content.Intent;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxVideoListAdapter;
import com.galmera.kunshan.module.search.TotalStationSearchActivity;
import com.galmera.kunshan.network.RetrofitHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 税务视频：每个视频分类一页
 */
public class TaxVideoActivity extends TaxListActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TaxVideoActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getSearchType() {
        return TotalStationSearchActivity.SEARCHTYPE_VIDEO;
    }

    @Override
    public void loadData() {
        // Same request as the question screen, but the category key is "TaxVideoType".
        RetrofitHelper.getShitingAPI().getShitingTitleInfo("TaxVideoType")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // The page count is the number of categories returned.
                    showPages(new TaxVideoListAdapter(getSupportFragmentManager(), getApplicationContext(), resultBeans), resultBeans.size());
                }, throwable -> {
                    initEmptyView();
                });
    }
}

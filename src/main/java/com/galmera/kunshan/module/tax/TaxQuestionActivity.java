/*
 * Tax question screen built on TaxListActivity. It fetches question categories and shows one page
 * per category through TaxQuestionListAdapter. It also makes the toolbar's quiz button visible. If
 * the request fails, it shows the empty view.
 */
package com.galmera.kunshan.module.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxQuestionListAdapter;
import com.galmera.kunshan.module.search.TotalStationSearchActivity;
import com.galmera.kunshan.network.RetrofitHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 税务问答：每个问题类别一页，工具栏上可以提问
 */
public class TaxQuestionActivity extends TaxListActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TaxQuestionActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getSearchType() {
        return TotalStationSearchActivity.SEARCHTYPE_QUESTION;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Made visible before super.initViews runs, so the base setup already sees the button
        // shown.
        mQuiz.setVisibility(View.VISIBLE);
        super.initViews(savedInstanceState);
    }

    @Override
    public void loadData() {
        // The category list comes from the Shiting service under the key "TaxCommentType", not
        // from TaxService.
        RetrofitHelper.getShitingAPI().getShitingTitleInfo("TaxCommentType")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // The page count is the number of categories returned.
                    showPages(new TaxQuestionListAdapter(getSupportFragmentManager(), getApplicationContext(), resultBeans), resultBeans.size());
                }, throwable -> {
                    // Any failure leaves the screen showing the empty view instead of pages.
                    initEmptyView();
                });
    }
}

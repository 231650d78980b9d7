/*
 * Hosts a tabbed ViewPager of video-type pages under a toolbar whose back button closes the screen
 * with a reverse slide. The titles come from one request for "VideoType". The first response
 * builds the page adapter, and any later response refills it; after either, the sliding tabs are
 * re-linked to the pager. A failed request only shows a snackbar.
 */
package com.galmera.kunshan.module.shiting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.shiting.ShitingListAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.SnackbarUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShitingListActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab; // 自定义tab

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Read only in loadData, so each load selects the first tab.
     */
    private int currentIdx = 0;

    ShitingListAdapter mShitingAdapter;

    @Override
    public void initToolBar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shiting_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        // Posts loadData to the main thread's queue through the pager, so the request starts after
        // initViews has returned.
        mViewPager.post(() -> {
            loadData();
        });
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShitingListActivity.class);
        // NEW_TASK lets the activity start even when the caller's task context does not allow a
        // plain launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void loadData() {
        RetrofitHelper.getShitingAPI().getShitingTitleInfo("VideoType")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // The first response creates the adapter and sets the offscreen limit to the
                    // number of titles, so all tab pages are kept alive. Later responses rebuild
                    // the fragments through IniFragments and notify the pager instead.
                    if (mShitingAdapter == null) {
                        mShitingAdapter = new ShitingListAdapter(getSupportFragmentManager(), this.getApplicationContext(), resultBeans);
                        mViewPager.setAdapter(mShitingAdapter);
                        mViewPager.setOffscreenPageLimit(resultBeans.size());
                    } else {
                        mShitingAdapter.IniFragments(resultBeans);
                        mShitingAdapter.notifyDataSetChanged();
                    }
                    // Re-linked after every load so the tab strip matches the pager's current
                    // pages.
                    mSlidingTab.setViewPager(mViewPager);
                    mViewPager.setCurrentItem(currentIdx);

                }, throwable -> {
                    // On failure the pager keeps whatever it showed before; only the snackbar
                    // message appears.
                    initEmptyView();
                });
    }

    public void initEmptyView() {
        SnackbarUtil.show(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }
}

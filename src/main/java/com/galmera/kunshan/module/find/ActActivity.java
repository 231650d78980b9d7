/*
 * Shows the activity list in a pull-to-refresh ListView with a custom empty view. The first load
 * and every pull-down call RefreshData(true) with startPage at 0, which replaces the list. Pull-up
 * calls RefreshData(false), which appends. actInfoList is the one list the adapter reads, so it is
 * cleared and filled in place, and the adapter is created once and afterwards only notified.
 */
package com.galmera.kunshan.module.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.act.ActListAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.act.ActInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动列表: 下拉刷新从头加载, 上拉加载下一批
 */
public class ActActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.find_act_lv)
    PullToRefreshListView find_act_lv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;
    private ActListAdapter mActListAdapter;
    /**
     * Offset sent to getActInfoList. It grows by the number of items received, not by one per
     * page: loads of 10 and then 8 items make it 0, then 10, then 18.
     */
    private int startPage = 0;
    /**
     * The adapter holds this same list, so replacing the object instead of clearing it would leave
     * the adapter showing stale rows.
     */
    private List<ActInfo.BeanData> actInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_act;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // BOTH enables pull-down and pull-up, which arrive at the two OnRefreshListener2 callbacks
        // below.
        find_act_lv.setMode(PullToRefreshBase.Mode.BOTH);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The empty view starts with a loading message; RefreshData later rewrites it to a no-data
        // or load-failed text.
        find_act_lv.setEmptyView(mCustomEmptyView);
        // The first load runs before the listener is registered, with startPage still 0.
        RefreshData(true);
        find_act_lv.setOnRefreshListener(this);
    }

    @Override
    public void initToolBar() {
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before loading so the request starts again from the first item.
        startPage = 0;
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        RefreshData(false);
    }

    /**
     * isfresh 为 true 时替换列表, 否则追加
     */
    private void RefreshData(final boolean isfresh) {
        // The request runs on the io scheduler and results are handled on the main thread.
        // bindToLifecycle drops the subscription when the activity's lifecycle ends.
        RetrofitHelper.getFindAPI().getActInfoList(startPage)
                .compose(this.<ActInfo>bindToLifecycle())
                .map(ActInfo::getAaData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actDetails -> {
                    if (isfresh) {
                        // Only a refresh that returns nothing switches the text to no-data; an
                        // empty append leaves the text as it is.
                        if (actDetails == null || actDetails.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                        actInfoList.clear();
                    }
                    // A null result still clears the list on refresh, but adds nothing and leaves
                    // startPage unchanged.
                    if (actDetails != null) {
                        actInfoList.addAll(actDetails);
                        startPage += actDetails.size();
                    }
                    if (mActListAdapter == null) {
                        mActListAdapter = new ActListAdapter(ActActivity.this, actInfoList);
                        find_act_lv.setAdapter(mActListAdapter);
                    } else {
                        mActListAdapter.notifyDataSetChanged();
                    }
                    // Called on both success and error so the pull header or footer stops
                    // spinning.
                    find_act_lv.onRefreshComplete();
                }, throwable -> {
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    find_act_lv.onRefreshComplete();
                });
    }
}

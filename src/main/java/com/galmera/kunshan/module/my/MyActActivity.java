/*
 * Shows a pull-to-refresh list of activity entries fetched for the stored user, on a screen opened
 * with a slide-in animation. initViews reads the user id, sets up the empty view and starts the
 * first load. Pull-down and pull-up both go through RefreshData, which fetches on an IO thread and
 * delivers results on the main thread. startPage and actInfoList are shared by these calls:
 * startPage is an item offset into the results, and actInfoList is the list the adapter displays.
 * getshowdata creates the adapter once, afterwards only notifies it, and ends the refresh
 * animation each time.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyActActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.find_act_lv)
    PullToRefreshListView find_act_lv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    ActListAdapter mActListAdapter;
    /**
     * Offset of the next item to request, not a page index: it grows by the number of items each
     * successful load returns and is reset to 0 only by a pull-down refresh.
     */
    private int startPage = 0;
    private String userID = "00000000-0000-0000-0000-000000000000";
    /**
     * Backing list handed to the adapter; a full refresh clears it and a pull-up appends to it,
     * and the same instance is kept for the activity's lifetime.
     */
    private List<ActInfo.BeanData> actInfoList = new ArrayList<>();
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act;
    }

    /**
     * Static entry point that opens the screen with a right-to-left slide; the toolbar back
     * handler plays the reverse pair of animations.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyActActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The stored id must be read before RefreshData(true) below, because the request uses
        // userID.
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // BOTH enables pull-down, which reloads from offset 0, and pull-up, which loads the next
        // batch.
        find_act_lv.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        // The first load is a full refresh, with startPage still at its initial 0.
        RefreshData(true);
        find_act_lv.setOnRefreshListener(this);
        find_act_lv.setOnItemClickListener(this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset first makes the request below start again from the first item.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        // Text shown while the first request is in flight; RefreshData replaces it with a no-data
        // or a load-failed message.
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The list shows this view in its own place whenever its adapter has no items, so it stays
        // visible until data arrives.
        find_act_lv.setEmptyView(mCustomEmptyView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // startPage is left unchanged, so the request continues from the number of items already
        // loaded.
        RefreshData(false);

    }

    /**
     * Fetches one batch starting at startPage; isfresh true replaces the list and false appends to
     * it. Example: a refresh returning 10 items sets startPage to 10; a pull-up returning 5 more
     * makes the list 15 long and startPage 15; an empty batch leaves startPage unchanged.
     */
    private void RefreshData(final boolean isfresh) {
        // The call is bound to the activity lifecycle and reduced to the aaData list; the network
        // work runs on the IO scheduler and the callbacks run on the main thread, where views may
        // be touched.
        RetrofitHelper.getFindAPI().getActInfoListByUserID(startPage, userID)
                .compose(bindToLifecycle())
                .map(new Func1<ActInfo, List<ActInfo.BeanData>>() {
                    @Override
                    public List<ActInfo.BeanData> call(ActInfo actInfo) {
                        return actInfo.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives an Object, which is the List produced by the
                        // map step; a null list is treated as no items.
                        List actDetails = (List) o;
                        if (isfresh) {
                            // Only a full refresh switches the empty text to no-data; a pull-up
                            // that returns nothing keeps whatever text was already shown.
                            if (actDetails == null || actDetails.size() == 0) {
                                mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                            }
                            actInfoList.clear();
                            if (actDetails != null) {
                                actInfoList.addAll(actDetails);
                            }
                            getshowdata();
                        } else {
                            if (actDetails != null) {
                                actInfoList.addAll(actDetails);
                            }
                            getshowdata();
                        }
                        // The offset moves only after items arrive, so a failed or empty load
                        // requests the same offset again next time.
                        if (actDetails != null && actDetails.size() > 0) {
                            startPage += actDetails.size();
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // On failure the list and the offset are left as they were; only the empty
                        // text changes, and the pull animation is stopped so the user can pull
                        // again.
                        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                        find_act_lv.onRefreshComplete();
                    }
                });
    }

    /**
     * Creates the adapter on the first delivery and reuses it afterwards; the third constructor
     * argument true is the one difference from the fragment's adapter.
     */
    private void getshowdata() {

        if (mActListAdapter == null) {
            mActListAdapter = new ActListAdapter(MyActActivity.this, actInfoList, true);
            find_act_lv.setAdapter(mActListAdapter);
        } else {
            // Hands the same actInfoList instance back before notifying, so the adapter redraws
            // from the current contents.
            mActListAdapter.setmActList(actInfoList);
            mActListAdapter.notifyDataSetChanged();
        }
        // Runs on every successful delivery, empty or not, so the pull indicator stops once data
        // returns.
        find_act_lv.onRefreshComplete();
    }

}

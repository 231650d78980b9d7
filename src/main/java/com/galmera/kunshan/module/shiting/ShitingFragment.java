/*
 * Shows one type's videos in a pull-to-refresh grid, with the type id taken from the fragment
 * arguments set by newInstance. Both pull directions and the first load call RefreshData, which
 * fetches items from offset startPage. On the main thread it either replaces or appends to
 * videoList, then advances startPage by the number of items received. getshowdata then creates or
 * updates the grid adapter and stops the pull indicator. Tapping an item marks it in the adapter
 * and opens the player screen with that item.
 */
package com.galmera.kunshan.module.shiting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.shiting.ShitingBaseAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShitingFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener {

    /**
     * Key under which newInstance stores the type id and finishCreateView reads it back.
     */
    public static final String ARG_TITLE_ID = "title_id";

    // 下拉上拉刷新的GridView
    @BindView(R.id.shiting_lv)
    PullToRefreshGridView mShitingLV;

    //设置空数据
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    // model数据源
    private List<VideoCommentDetailInfo.BeanData> videoList = new ArrayList<VideoCommentDetailInfo.BeanData>();

    /**
     * Goes out as the page parameter of each request; e.g. two successful loads of 10 items each
     * leave it at 20, and a pull-down resets it to 0.
     */
    private int startPage = 0; // item的起点
    private String rTypeID; // 拿到对应item的id，好进行url的链接
    /**
     * Stays null until the first successful response; getshowdata creates it once and reuses it
     * after that.
     */
    private ShitingBaseAdapter shitingBaseAdapter;

    /**
     * @param id fragment title ID
     * @return ShitingFragment
     */
    public static ShitingFragment newInstance(String id) {
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString; this works because a String is
        // Serializable and getString returns any stored String value.
        args.putSerializable(ARG_TITLE_ID, id);
        ShitingFragment fragment = new ShitingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shiting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;
        Bundle bundle = this.getArguments();
        LogUtil.e("bundle", bundle + "");
        // Requires arguments to be set, as newInstance does; without them bundle is null here.
        rTypeID = bundle.getString(ARG_TITLE_ID); // 取出对应ID
        lazyLoad(); // fragment懒加载
        initview();
    }

    private void initview() {
        // BOTH enables pull-down and pull-up, so both OnRefreshListener2 callbacks below can fire.
        mShitingLV.setMode(PullToRefreshBase.Mode.BOTH);

        //初始化空数据
        initEmptyView();

        // The first request uses refresh mode with startPage still 0, so it fills the list from
        // the first item.
        RefreshData(true);

        mShitingLV.setOnRefreshListener(this);
        mShitingLV.setOnItemClickListener(this);

    }

    /**
     * 初始化空数据
     */
    private void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        // The grid shows this view while its adapter is empty; RefreshData later swaps its text
        // for the no-data or failure message.
        mShitingLV.setEmptyView(mCustomEmptyView);
    }

    /**
     * 监听gridview item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoCommentDetailInfo.BeanData data = (VideoCommentDetailInfo.BeanData) parent.getAdapter().getItem(position);
        // Finds the tapped item in the adapter's own list by equality; the result is -1 if the
        // item is not in that list.
        int currentpos = shitingBaseAdapter.getmShiTingList().indexOf(data);
        shitingBaseAdapter.setTitleSelect(currentpos, view);

        // 跳转video播放界面
        MDPlayerDetailsActivity.launch(getActivity(), data,false);
    }


    /**
     * 下拉刷新数据，重新请求
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Makes the refresh request start again from the first item instead of continuing from the
        // last offset.
        startPage = 0; // 下拉的时候初始化起点值
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"); // 更新刷新时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    /**
     * 上拉加载，加载更多，刷新
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // startPage is kept here, so the request asks for the items after those already shown and
        // appends them.
        RefreshData(false);
    }


    /**
     * Refresh data and bind the data to view with rxjava
     *
     * @param refresh true/false
     */
    private void RefreshData(final boolean refresh) {
        // The request runs on the io scheduler and results arrive on the main thread, so videoList
        // and the views are touched only there.
        RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailList(rTypeID, startPage)
                .compose(bindToLifecycle()) // managed lifecycle automatic
                .map(new Func1<VideoCommentDetailInfo, List<VideoCommentDetailInfo.BeanData>>() {
                    @Override
                    public List<VideoCommentDetailInfo.BeanData> call(VideoCommentDetailInfo newsData) {
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // Refresh clears the list first; a null or empty result leaves it empty and
                    // switches the empty-view text to "no data". In append mode a null result adds
                    // nothing.
                    if (refresh) {
                        videoList.clear();
                        if (resultBeans != null) {
                            videoList.addAll(resultBeans);
                        }
                        if (resultBeans == null || resultBeans.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                    } else if (resultBeans != null) {
                        videoList.addAll(resultBeans);
                    }

                    // The offset grows only by what arrived; e.g. startPage 10 with 8 items gives
                    // 18, while an empty page leaves it unchanged, so the next pull-up asks for
                    // the same offset again.
                    if (resultBeans != null && resultBeans.size() > 0) {
                        startPage += resultBeans.size();
                    }
                    //show()刷新
                    getshowdata(refresh);
                }, throwable -> {
                    // On failure videoList, startPage and the adapter stay as they were; only the
                    // text changes and the pull indicator is stopped.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    mShitingLV.onRefreshComplete();
                });
    }

    /**
     * refresh data
     */
    private void getshowdata(boolean refresh) {
        if (shitingBaseAdapter == null) {
            shitingBaseAdapter = new ShitingBaseAdapter(getActivity(), videoList, ShitingBaseAdapter.TYPE_NORMAL);
            mShitingLV.setAdapter(shitingBaseAdapter);
        } else {
            // Hands the same videoList reference back to the adapter and then notifies it, so the
            // grid redraws from the updated list.
            shitingBaseAdapter.setmShiTingList(videoList);
            shitingBaseAdapter.notifyDataSetChanged();
        }

        // Runs after every successful response so the pull indicator hides in both directions.
        mShitingLV.onRefreshComplete();  //控件的停止刷新按钮
    }

}

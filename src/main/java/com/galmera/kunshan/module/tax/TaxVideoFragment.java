/*
 * Shows one tax video category as a pull-to-refresh grid that pages through
 * TaxService.getVideoInfo. Pulling down reloads from the first record; pulling up appends the next
 * batch. startPage holds the record offset shared by both pulls and RefreshData. videoList is the
 * one list the adapter shows, so it is only cleared and refilled in place. Tapping a tile marks it
 * selected in the adapter and opens the detail player for that video.
 */
package com.galmera.kunshan.module.tax;

import android.os.Bundle;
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
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个税务视频分类的视频网格，下拉刷新，上拉加载更多
 */
public class TaxVideoFragment extends RxLazyFragment implements PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener {

    /**
     * Argument key for the category id, which is read back into rClassify.
     */
    public static final String ARG_TITLE_ID = "title_id";

    @BindView(R.id.shiting_lv)
    PullToRefreshGridView mShitingLV;

    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * The adapter is given this same instance, so replacing the list instead of clearing it would
     * leave the grid showing stale data.
     */
    private List<VideoCommentDetailInfo.BeanData> videoList = new ArrayList<>();
    /**
     * A record offset sent as iDisplayStart, not a page number. After batches of 10 and 7 it holds
     * 17.
     */
    private int startPage = 0;
    private String rClassify;
    private ShitingBaseAdapter shitingBaseAdapter;

    public static TaxVideoFragment newInstance(String id) {
        Bundle args = new Bundle();
        // Stored with putSerializable and read with getString, which works because the value is a
        // String.
        args.putSerializable(ARG_TITLE_ID, id);
        TaxVideoFragment fragment = new TaxVideoFragment();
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
        rClassify = getArguments().getString(ARG_TITLE_ID);
        lazyLoad();
        // BOTH enables pull-down refresh and pull-up loading.
        mShitingLV.setMode(PullToRefreshBase.Mode.BOTH);
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        // This loading text stays until a result replaces it with the empty or failure text.
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        mShitingLV.setEmptyView(mCustomEmptyView);
        // The first load is a refresh from offset 0.
        RefreshData(true);
        mShitingLV.setOnRefreshListener(this);
        mShitingLV.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's adapter. indexOf then finds its index in the adapter's
        // own list, which is the index setTitleSelect takes.
        VideoCommentDetailInfo.BeanData data = (VideoCommentDetailInfo.BeanData) parent.getAdapter().getItem(position);
        shitingBaseAdapter.setTitleSelect(shitingBaseAdapter.getmShiTingList().indexOf(data), view);
        TaxMDPlayerDetailsActivity.launch(getActivity(), data, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Resetting the offset makes the request start again at the first record.
        startPage = 0;
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // startPage is kept, so the request continues after the records already shown.
        RefreshData(false);
    }

    private void RefreshData(final boolean refresh) {
        RetrofitHelper.getTaxAPI().getVideoInfo(rClassify, startPage)
                .compose(bindToLifecycle())
                .map(VideoCommentDetailInfo::getAaData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // A refresh clears the old records before adding new ones. The "no data" text
                    // is set only when a refresh returns nothing.
                    if (refresh) {
                        videoList.clear();
                        if (resultBeans.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                    }
                    videoList.addAll(resultBeans);
                    // Advances by the batch size, e.g. 10 becomes 20 after a full batch. An empty
                    // batch leaves it unchanged, so the next pull-up repeats the same request.
                    startPage += resultBeans.size();
                    // The adapter is created on the first successful load over videoList. Later
                    // loads only notify it of the changed list.
                    if (shitingBaseAdapter == null) {
                        shitingBaseAdapter = new ShitingBaseAdapter(getActivity(), videoList, ShitingBaseAdapter.TYPE_TAX);
                        mShitingLV.setAdapter(shitingBaseAdapter);
                    } else {
                        shitingBaseAdapter.notifyDataSetChanged();
                    }
                    // Ends the pull animation. The failure branch does the same, so the header
                    // never stays stuck.
                    mShitingLV.onRefreshComplete();
                }, throwable -> {
                    // A failure keeps videoList and startPage as they were, so a retry asks for
                    // the same records.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    mShitingLV.onRefreshComplete();
                });
    }
}

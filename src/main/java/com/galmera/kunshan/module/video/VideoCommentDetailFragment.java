/*
 * Shows a pull-to-refresh list of comments for the id passed to newInstance, loaded page by page
 * from the news API. Pull-down and the first load replace the list from offset 0, while pull-up
 * appends results fetched from the current comment count. The comments list, pageNum and the
 * lazily built adapter are shared across these paths, and getshowdata pushes the list to the view
 * after each successful load.
 */
package com.galmera.kunshan.module.video;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.video.VideoCommentPRAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.comment.CommentInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ConstantUtil;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoCommentDetailFragment extends RxLazyFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {

    @BindView(R.id.recycle)
    PullToRefreshListView mRecyclerView;

    /**
     * Single list owned by this fragment and handed to the adapter; a refresh clears it and a
     * pull-up appends to it.
     */
    private ArrayList<CommentInfo.BeanData> comments = new ArrayList<CommentInfo.BeanData>();
    private VideoCommentPRAdapter mAdapter;
    private String aid;
    private int pageNum = 0;

    /**
     * The id travels in the arguments bundle under EXTRA_COMMENT_ID, which finishCreateView reads
     * back under the same key.
     */
    public static VideoCommentDetailFragment newInstance(String id) {
        VideoCommentDetailFragment fragment = new VideoCommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantUtil.EXTRA_COMMENT_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_comment_detail;
    }

    @Override
    public void finishCreateView(Bundle bundle) {
        isPrepared = true;
        // The bundle passed in is replaced by the arguments, so the fragment needs arguments such
        // as those set by newInstance.
        bundle = this.getArguments();
        LogUtil.e("bundle", bundle + "");
        aid = bundle.getString(ConstantUtil.EXTRA_COMMENT_ID);
        initview();
    }

    private void initview() {
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // First load runs with pageNum still 0 and refresh true, so it fills the empty list.
        RefreshData(true);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        Log.e("TAG", "onPullDownToRefresh");
        // With offset 0 and RefreshData(true), the fetched page replaces everything shown.
        pageNum = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        Log.e("TAG", "onPullUpToRefresh");
        // pageNum is an offset, not a page index: a pull-up asks from the number of comments
        // already shown, and a pull-down resets it to 0.
        pageNum = comments.size();
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(false);
    }

    /**
     * Example: with 20 comments shown, a pull-up sets pageNum to 20 and appends the next results,
     * while a pull-down sets 0, clears the list and refills it.
     */
    protected void RefreshData(final boolean refresh) {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // list and views are changed; bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RetrofitHelper.getNewsAPI().getCommentInfo(userID, aid, pageNum)
                .compose(this.<CommentInfo>bindToLifecycle())
                .map(new Func1<CommentInfo, List<CommentInfo.BeanData>>() {
                    @Override
                    public List<CommentInfo.BeanData> call(CommentInfo commentData) {
                        return commentData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoComment -> {
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old comments on screen.
                    if (refresh)
                        comments.clear();
                    // A null comment list from the response adds nothing but still refreshes the
                    // view.
                    if (videoComment != null)
                        comments.addAll(videoComment);
                    getshowdata(refresh);
                }, throwable -> {
                    ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                    mRecyclerView.onRefreshComplete();
                });
    }

    protected void getshowdata(boolean refresh) {
        // The adapter is created on the first successful load; later loads pass it the same list
        // and notify it.
        if (mAdapter == null) {
            mAdapter = new VideoCommentPRAdapter(getActivity(), comments);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setmCommentList(comments);
            mAdapter.notifyDataSetChanged();
        }
        // Runs on every successful load and ends the spinner; an error ends it on its own.
        mRecyclerView.onRefreshComplete();
    }

}

/*
 * Shows the detail page for one news or video item: a header with its title, read count, comment
 * count and summary, and under it a related list fetched from the server. A factory puts an id, a
 * type code and either a NewsInfo or a VideoCommentDetailInfo item into the arguments, and
 * finishCreateView reads them into fields before calling loadData. loadData picks one of four
 * requests by type, and whether the request succeeds or fails, finishTask fills the header from
 * those fields. setVideoRelated then builds the list or hides its section. Type 3 and any type
 * outside 1 to 3 use the tax API; types 3 and 4 also open the tax activities on click.
 */
package com.galmera.kunshan.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.XinWen_adapter;
import com.galmera.kunshan.adapter.video.VideoDetailAdapter;
import com.galmera.kunshan.adapter.video.VideoDetailExAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.module.common.TaxBrowserActivity;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ConstantUtil;
import com.galmera.kunshan.utils.NumberUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频详情
 */
public class VideoDetailFragment extends RxLazyFragment {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.tv_play_time)
    TextView mPlayTimeText;
    @BindView(R.id.tv_review_count)
    TextView mReviewCountText;
    @BindView(R.id.tv_description)
    TextView mDescText;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_video_related)
    RelativeLayout mVideoRelatedLayout;

    /**
     * Header values are copied from whichever argument item is present; they stay null or 0 when
     * neither is.
     */
    private String title;
    private int dread;
    private int commentCount;
    private String dest;

    /**
     * Related lists from the request; each is null until a request succeeds, and setVideoRelated
     * reads null as a reason to hide the section.
     */
    private List<NewsInfo.BeanData> mVideoDetailsInfo;
    private List<VideoCommentDetailInfo.BeanData> mVideoDetailsExInfo;

    /**
     * Each factory stores its item under its own key, so only one of these is set; a missing key
     * gives null.
     */
    private NewsInfo.BeanData beanData;
    private VideoCommentDetailInfo.BeanData beanDataVideo;

    //判断类型，1、3：返回 NewsInfo；2、4：返回 VideoCommentDetailInfo
    private int type;
    /**
     * The factories' aid argument, passed to the request as its only parameter.
     */
    private String typeid;

    /**
     * Stores the item under the ITEM key, so finishCreateView takes the beanData branch for the
     * header.
     */
    public static VideoDetailFragment newInstance(String aid, int type, NewsInfo.BeanData item) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantUtil.EXTRA_VIDEODETAIL_TYPEID, aid);
        bundle.putInt(ConstantUtil.EXTRA_VIDEODETAIL_TYPE, type);
        bundle.putSerializable(ConstantUtil.EXTRA_VIDEODETAIL_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the item under the VIDEOITEM key, so beanData stays null and the header comes from
     * beanDataVideo.
     */
    public static VideoDetailFragment newInstance(String aid, int type, VideoCommentDetailInfo.BeanData item) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantUtil.EXTRA_VIDEODETAIL_TYPEID, aid);
        bundle.putInt(ConstantUtil.EXTRA_VIDEODETAIL_TYPE, type);
        bundle.putSerializable(ConstantUtil.EXTRA_VIDEODETAIL_VIDEOITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // A missing type falls back to 0, which loadData sends to the tax video request and which
        // no branch of setVideoRelated matches.
        type = getArguments().getInt(ConstantUtil.EXTRA_VIDEODETAIL_TYPE, 0);
        typeid = getArguments().getString(ConstantUtil.EXTRA_VIDEODETAIL_TYPEID);
        // The catch turns a value of another class (ClassCastException) into null, the same result
        // as an absent key.
        try {
            beanData = (NewsInfo.BeanData) getArguments().
                    getSerializable(ConstantUtil.EXTRA_VIDEODETAIL_ITEM);
        } catch (Exception e) {
            beanData = null;
        }
        try {
            beanDataVideo = (VideoCommentDetailInfo.BeanData) getArguments().
                    getSerializable(ConstantUtil.EXTRA_VIDEODETAIL_VIDEOITEM);
        } catch (Exception e) {
            beanDataVideo = null;
        }
        // beanData is used first if both are set; the two models expose the read count under
        // different getters, getDRead and getRNum.
        if (beanData != null) {
            title = beanData.getItem().getTitle();
            dread = beanData.getItem().getDRead();
            commentCount = beanData.getItem().getCommentCount();
            dest = beanData.getItem().getCompendium();
        } else if (beanDataVideo != null) {
            title = beanDataVideo.getTitle();
            dread = beanDataVideo.getRNum();
            dest = beanDataVideo.getCompendium();
            commentCount = beanDataVideo.getCommentCount();
        }

        // The header views are only filled in finishTask, once the request returns or fails.
        loadData();
    }

    @Override
    protected void loadData() {
        // The type chooses the API and the list model: 1 is news with NewsInfo, 2 is news with
        // video, 3 is tax with NewsInfo, and anything else is tax with video.
        if (type == 1) {
            // bindToLifecycle drops the subscription when the fragment's lifecycle ends, and the
            // call runs on the io scheduler. Results arrive on the main thread, where finishTask
            // may touch views.
            RetrofitHelper.getNewsAPI().getNewsInfoRandom(typeid)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoDetails -> {
                                // Each success replaces the list; an empty list is not null, so it
                                // still gets an adapter with no rows and the section stays
                                // visible.
                                mVideoDetailsInfo = videoDetails.getAaData();
                                finishTask();
                            }, throwable -> {
                                // On failure the list field keeps its old value, which is null on
                                // a first load, so the header is still filled and the related
                                // section is hidden.
                                ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                                finishTask();
                            }
                    );
        } else if (type == 2) {
            RetrofitHelper.getNewsAPI().getVideoInfoRandom(typeid)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoDetails -> {
                                mVideoDetailsExInfo = videoDetails.getAaData();
                                finishTask();
                            }, throwable -> {
                                ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                                finishTask();
                            }
                    );
        } else if (type == 3) {
            RetrofitHelper.getTaxAPI().getNewsInfoRandom(typeid)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoDetails -> {
                                mVideoDetailsInfo = videoDetails.getAaData();
                                finishTask();
                            }, throwable -> {
                                ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                                finishTask();
                            }
                    );
        } else {
            RetrofitHelper.getTaxAPI().getVideoInfoRandom(typeid)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoDetails -> {
                                mVideoDetailsExInfo = videoDetails.getAaData();
                                finishTask();
                            }, throwable -> {
                                ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                                finishTask();
                            }
                    );
        }
    }

    /**
     * Runs once the request returns or fails, so the header and the related list are filled
     * together; with no list the related section is hidden.
     */
    @Override
    protected void finishTask() {
        mTitleText.setText(title);
        // With no argument item, both counts show NumberUtil.converString applied to 0.
        mPlayTimeText.setText(NumberUtil.converString(dread));
        mReviewCountText.setText(NumberUtil.converString(commentCount));
        mDescText.setText(dest);
        setVideoRelated();
    }

    /**
     * The null check for each family comes before building its adapter because the click listeners
     * index into that list. A type outside 1 to 4 matches no branch and leaves the section as the
     * layout defines it.
     */
    private void setVideoRelated() {
        // With no list for type 1 or 3 the related section is hidden entirely.
        if ((type == 1 || type == 3) && mVideoDetailsInfo == null) {
            mVideoRelatedLayout.setVisibility(View.GONE);
        } else if (type == 1 || type == 3) {
            VideoDetailAdapter mVideoDetailAdapter =
                    new VideoDetailAdapter(mRecyclerView, mVideoDetailsInfo);
            // Fixed size is off because the height depends on the row count. Nested scrolling is
            // off so the list does not dispatch nested scrolls to a scrolling parent.
            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setNestedScrollingEnabled(false);
            // The third argument true sets reverseLayout, so the first item of the list is laid
            // out at the bottom.
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true));
            mRecyclerView.setAdapter(mVideoDetailAdapter);
            // As in the channel lists, models 2 to 4 open the browser by id and 5 opens the player
            // with the whole item; any other model does nothing.
            mVideoDetailAdapter.setOnItemClickListener((position, holder) -> {
                // position indexes the same list that was handed to the adapter, read from the
                // field at click time.
                NewsInfo.BeanData item = mVideoDetailsInfo.get(position);
                switch (item.getItem().getModel()) {
                    case XinWen_adapter.TYPE_putong:
                    case XinWen_adapter.TYPE_duotu:
                    case XinWen_adapter.TYPE_wenzi:
                        // Type 3 opens the tax browser and player; type 1 opens the general ones
                        // with the same arguments.
                        if (type == 3) TaxBrowserActivity.launch(getActivity(), item.getItem().getID());
                        else BrowserActivity.launch(getActivity(), item.getItem().getID());
                        break;
                    case XinWen_adapter.TYPE_zhibo:
                        if (type == 3) TaxMDPlayerDetailsActivity.launch(getActivity(), item);
                        else MDPlayerDetailsActivity.launch(getActivity(), item);
                        break;
                }
            });
        } else if ((type == 2 || type == 4) && mVideoDetailsExInfo == null) {
            mVideoRelatedLayout.setVisibility(View.GONE);
        } else if (type == 2 || type == 4) {
            VideoDetailExAdapter mVideoDetailAdapter =
                    new VideoDetailExAdapter(mRecyclerView, mVideoDetailsExInfo);
            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true));
            mRecyclerView.setAdapter(mVideoDetailAdapter);
            mVideoDetailAdapter.setOnItemClickListener((position, holder) ->

                    //点击事件对所选视频进行播放
                    {
                        // Type 4 opens the tax player and type 2 the general one, each given the
                        // tapped item and false.
                        if (type == 4) TaxMDPlayerDetailsActivity.launch(getActivity(), mVideoDetailsExInfo.get(position), false);
                        else MDPlayerDetailsActivity.launch(getActivity(), mVideoDetailsExInfo.get(position), false);
                    });
        }
    }
}

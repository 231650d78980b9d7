/*
 * Shows a paged, pull-to-refresh list of videos for one classify value passed in through the
 * launch intent, and opens the player detail screen for a tapped row. initViews reads the intent
 * extras, enables both pull directions and loads the first batch. Pulling down resets the offset
 * and replaces the list, while pulling up appends the next batch. RefreshData feeds each result
 * into videoInfoList, which the adapter and the click handler share, and getshowdata pushes it to
 * the list view.
 */
package com.galmera.kunshan.module.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.video.VideoListAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoListActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    @BindView(R.id.video_list)
    PullToRefreshListView mVideoListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTootTitle;

    private VideoListAdapter mVideoListAdapter;
    private String title, mClassify;
    /**
     * Record offset sent as iDisplayStart, not a page number; it grows by each batch's size, and
     * only a pull-down resets it to 0.
     */
    private int startPage = 0;
    private List<VideoCommentDetailInfo.BeanData> videoInfoList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表第0项为下拉刷新头部
        int positionFinal = position - 1;
        // Tapping row 1 opens index 0; the header gives -1 and is ignored.
        if (positionFinal >= 0) {
            MDPlayerDetailsActivity.launch(this, videoInfoList.get(positionFinal), false);
        }

    }

    public static void launch(Activity activity, String title, String classify) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // initViews reads these same keys back; a mismatch would leave title and mClassify null.
        intent.putExtra("video_list_title", title);
        intent.putExtra("video_list_classify", classify);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting first makes the request start at the first record, and true makes the result
        // replace the list instead of extending it.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The offset is kept, so the server returns the records after those shown, and false
        // appends them.
        RefreshData(false);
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
        mTootTitle.setText(title);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("video_list_title");
            mClassify = intent.getStringExtra("video_list_classify");
        }

        mVideoListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Runs with startPage still 0, so the first batch is fetched.
        RefreshData(true);

        mVideoListView.setOnRefreshListener(this);
        mVideoListView.setOnItemClickListener(this);
    }

    private void RefreshData(final boolean isfresh) {

        // Fetches the batch for mClassify at offset startPage and unwraps its record list. The
        // network work runs on an IO thread and the result is delivered on the main thread, where
        // the views are touched.
        RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailList(mClassify, startPage)
                .compose(bindToLifecycle())
                .map(new Func1<VideoCommentDetailInfo, List<VideoCommentDetailInfo.BeanData>>() {
                    @Override
                    public List<VideoCommentDetailInfo.BeanData> call(VideoCommentDetailInfo newsData) {
                        return newsData.getAaData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VideoCommentDetailInfo.BeanData>>() {
                    @Override
                    public void call(List<VideoCommentDetailInfo.BeanData> videoDetails) {

                        if (isfresh) {
                            videoInfoList.clear();
                            videoInfoList.addAll(videoDetails);
                            getshowdata();
                        } else {
                            videoInfoList.addAll(videoDetails);
                            getshowdata();
                        }
                        // Advances the offset by the batch size: a first load of 10 gives 10, a
                        // following pull-up returning 4 gives 14, and an empty batch leaves it
                        // unchanged so the next pull-up asks from the same point.
                        if (videoDetails.size() > 0) {
                            startPage = startPage + videoDetails.size();

                        }
                        finishTask();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list and offset are left as they were, so a later pull
                        // retries the same request, and the pull indicator is still stopped.
                        ToastUtil.ShortToast("加载失败，请稍后重试或者检查网络");
                        mVideoListView.onRefreshComplete();
                    }
                });
    }

    private void getshowdata() {
        // The adapter is built once around videoInfoList; later calls hand it the same list and
        // ask it to redraw.
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new VideoListAdapter(this, videoInfoList);
            mVideoListView.setAdapter(mVideoListAdapter);

        } else {
            mVideoListAdapter.setmVideoList(videoInfoList);
            mVideoListAdapter.notifyDataSetChanged();
        }
        mVideoListView.onRefreshComplete();
    }
}

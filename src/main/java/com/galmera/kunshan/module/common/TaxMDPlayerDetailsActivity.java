package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.mdplayer.MDPlayer;
import com.galmera.kunshan.module.video.VideoCommentDetailFragment;
import com.galmera.kunshan.module.video.VideoDetailFragment;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ToastUtil;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 税务视频详情：播放器，简介 / 评论两页和评论入口
 */
public class TaxMDPlayerDetailsActivity extends RxBaseActivity {

    @BindView(R.id.view_super_player)
    MDPlayer player;
    @BindView(R.id.full_screen)
    FrameLayout fullScreen;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.comment_write_img)
    ImageView mCommentWriteImg;
    @BindView(R.id.comment_count_img)
    ImageView mCommentCountImg;
    @BindView(R.id.comment_count)
    TextView comment_count;

    private String id;

    /**
     * 税务新闻列表中的视频新闻
     */
    public static void launch(Activity activity, NewsInfo.BeanData item) {
        Intent intent = new Intent(activity, TaxMDPlayerDetailsActivity.class);
        intent.putExtra("news_item", item);
        start(activity, intent);
    }

    /**
     * 税务视频
     */
    public static void launch(Activity activity, VideoCommentDetailInfo.BeanData item, boolean flag) {
        Intent intent = new Intent(activity, TaxMDPlayerDetailsActivity.class);
        intent.putExtra("video_item", item);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mdplayer_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        NewsInfo.BeanData newsItem = (NewsInfo.BeanData) getIntent().getSerializableExtra("news_item");
        VideoCommentDetailInfo.BeanData videoItem = (VideoCommentDetailInfo.BeanData) getIntent().getSerializableExtra("video_item");
        Fragment detail;
        Observable<ResultInfo> saveRead;
        if (newsItem != null) {
            id = newsItem.getItem().getID();
            player.play(newsItem.getItem().getVideoUrl());
            comment_count.setText(String.valueOf(newsItem.getItem().getCommentCount()));
            detail = VideoDetailFragment.newInstance(newsItem.getItem().getTypeID(), 3, newsItem);
            saveRead = RetrofitHelper.getTaxAPI().saveReadNews(id);
        } else {
            id = videoItem.getID();
            player.play(videoItem.getVideoUrl());
            comment_count.setText(String.valueOf(videoItem.getCommentCount()));
            detail = VideoDetailFragment.newInstance(videoItem.getClassify(), 4, videoItem);
            saveRead = RetrofitHelper.getTaxAPI().saveRead(id);
        }
        // 阅读数 +1
        saveRead.subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                }, throwable -> {
                });
        player.setFullScreenView(fullScreen);

        Fragment[] fragments = {detail, VideoCommentDetailFragment.newInstance(id)};
        String[] titles = {"简介", "评论"};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.comment_write_img)
    public void onClickWriteImg(View v) {
        openComments();
    }

    @OnClick(R.id.comment_count_img)
    public void onClickCountImg(View v) {
        openComments();
    }

    private void openComments() {
        if (GalmeraApp.getmCanComment() == 1) {
            CommentActivity.launch(this, id);
        } else {
            ToastUtil.ShortToast("评论功能暂未开放");
        }
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (player.isFullScreen()) {
            player.toggleFullScreen();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}

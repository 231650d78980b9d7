/*
 * Plays a video and shows its details for either a news entry that carries a video or a video
 * entry. Each launch overload stores one item, under "news_item" or "video_item". initViews tells
 * the two apart by whether the news extra is present, then uses that item's ID for the read count,
 * the comment page, collecting and the comment screen. The player is paused with the activity and
 * released when it is destroyed. The back key leaves full screen before it closes the screen.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

import java.io.Serializable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频详情：播放器，简介 / 评论两页，评论入口和收藏
 */
public class MDPlayerDetailsActivity extends RxBaseActivity {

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

    private NewsInfo.BeanData newsItem;
    private VideoCommentDetailInfo.BeanData videoItem;
    private String id;

    /**
     * 新闻列表中的视频新闻
     */
    public static void launch(Activity activity, NewsInfo.BeanData item) {
        start(activity, MDPlayerDetailsActivity.class, "news_item", item);
    }

    /**
     * 视频
     */
    public static void launch(Activity activity, VideoCommentDetailInfo.BeanData item, boolean flag) {
        start(activity, MDPlayerDetailsActivity.class, "video_item", item);
    }

    /**
     * Shared by both launch overloads. The item must be Serializable because it travels as an
     * intent extra and is read back with getSerializableExtra.
     */
    static void start(Activity activity, Class<?> cls, String key, Serializable item) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, item);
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
        // When "news_item" is absent, the else branch below treats videoItem as present.
        newsItem = (NewsInfo.BeanData) getIntent().getSerializableExtra("news_item");
        videoItem = (VideoCommentDetailInfo.BeanData) getIntent().getSerializableExtra("video_item");
        // When no user is stored, the fixed default ID is sent with the read count for videos.
        // News reads send no user ID.
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        Fragment detail;
        if (newsItem != null) {
            id = newsItem.getItem().getID();
            player.play(newsItem.getItem().getVideoUrl());
            comment_count.setText(String.valueOf(newsItem.getItem().getCommentCount()));
            // The detail page gets the type from detailType (1 here, 2 in the video branch),
            // together with the item and its type or classify value.
            detail = VideoDetailFragment.newInstance(newsItem.getItem().getTypeID(), detailType(true), newsItem);
        } else {
            id = videoItem.getID();
            player.play(videoItem.getVideoUrl());
            comment_count.setText(String.valueOf(videoItem.getCommentCount()));
            detail = VideoDetailFragment.newInstance(videoItem.getClassify(), detailType(false), videoItem);
        }
        // 阅读数 +1
        saveRead(newsItem != null, id, userID).subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                }, throwable -> {
                });
        // Gives the player a container for full-screen mode. onBackPressed depends on it through
        // isFullScreen and toggleFullScreen.
        player.setFullScreenView(fullScreen);

        // Position 0 is the detail page and position 1 the comments, matching titles by index.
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
        // Linked after the adapter is set, because the tab layout builds its tabs from the
        // adapter's page titles.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * 简介页的类型：视频新闻 1，视频 2
     */
    protected int detailType(boolean news) {
        return news ? 1 : 2;
    }

    /**
     * Returns the request without subscribing. initViews subscribes on an IO thread and ignores
     * both the result and the error. The empty error handler keeps a failed count from surfacing
     * as an unhandled Rx error.
     */
    protected Observable<ResultInfo> saveRead(boolean news, String id, String userID) {
        return news
                ? RetrofitHelper.getNewsVideoAPI().saveReadNews(id)
                : RetrofitHelper.getNewsVideoAPI().saveRead(id, userID);
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect, menu);
        return true;
    }

    /**
     * 收藏：视频存入视频收藏，视频新闻存入新闻收藏
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null ID means no user is logged in, so the login screen opens and nothing is
        // collected. Any selected menu item is handled as collect.
        String userID = BrowserActivity.loginUserID();
        if (userID == null) {
            LoginActivity.launch(this);
            return true;
        }
        if (newsItem != null) {
            // Both the check request and the save request are built here for this item's ID and
            // handed over. Whether they run, and in what order, is decided by
            // BrowserActivity.collect.
            BrowserActivity.collect(this, RetrofitHelper.getNewsAPI().checkNewsInterest(id, userID),
                    RetrofitHelper.getNewsAPI().saveNewsInterest(id, userID));
        } else {
            BrowserActivity.collect(this, RetrofitHelper.getNewsVideoAPI().checkVideoInterest(id, userID),
                    RetrofitHelper.getNewsVideoAPI().saveVIdeoInterest(id, userID));
        }
        return true;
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
        // Commenting is on only when the app-wide flag equals 1; any other value shows the
        // not-open toast. Both comment icons lead here.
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
        // Pausing in onPause stops playback while another screen, such as the comment screen,
        // covers this one.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown in super.onDestroy.
        player.release();
        super.onDestroy();
    }
}

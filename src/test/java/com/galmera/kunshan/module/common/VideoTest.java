package com.galmera.kunshan.module.common;

import static com.galmera.kunshan.module.common.ArticleTest.USER;
import static com.galmera.kunshan.module.common.ArticleTest.follow;
import static com.galmera.kunshan.module.common.ArticleTest.host;
import static com.galmera.kunshan.module.common.ArticleTest.layout;
import static com.galmera.kunshan.module.common.ArticleTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.entity.video.VideoCommentDetailInfo;
import com.galmera.kunshan.module.shiting.ShitingListActivity;
import com.galmera.kunshan.module.video.VideoCommentDetailFragment;
import com.galmera.kunshan.module.video.VideoListActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.stub.CmsServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The player screen with its 简介/评论 pages, the video list and the 视听 section. */
public class VideoTest extends AppTest {

    static final String VIDEO = "00000071-0000-4000-8000-000000000001";

    /** Follows the start of a video's screen, its URL known to Robolectric's media player. */
    private static MDPlayerDetailsActivity openPlayer(Activity host, String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MDPlayerDetailsActivity screen = follow(host, MDPlayerDetailsActivity.class);
        layout(screen);
        return screen;
    }

    @Test
    public void shitingTabGridOpensAVideoThatPlaysAfterTheMobileNotice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_video).performClick();
        ShitingListActivity shiting = follow(main, ShitingListActivity.class);
        ViewPager pager = (ViewPager) shiting.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("新闻视频", pager.getAdapter().getPageTitle(0));
        layout(shiting);
        AbsListView grid = (AbsListView) ((PullToRefreshBase<?>) shiting.findViewById(R.id.shiting_lv)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        layout(shiting);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        VideoCommentDetailInfo.BeanData video = (VideoCommentDetailInfo.BeanData) shadowOf(shiting)
                .peekNextStartedActivity().getSerializableExtra("video_item");
        assertEquals(VIDEO, video.getID());
        MDPlayerDetailsActivity screen = openPlayer(shiting, video.getVideoUrl());
        // Robolectric's network is a mobile one: a notice first, a tap on it plays
        TextView notice = (TextView) screen.player.getChildAt(1);
        assertTrue(notice.getText().toString().contains("移动网络"));
        assertFalse(screen.player.isPlaying());
        notice.performClick();
        waitFor(() -> screen.player.isPlaying());
        // play/pause through the controls shown over the player
        View pause = ((ViewGroup) ((ViewGroup) screen.player.getChildAt(3)).getChildAt(0)).getChildAt(0);
        pause.performClick();
        assertFalse(screen.player.isPlaying());
        pause.performClick();
        assertTrue(screen.player.isPlaying());
        waitFor(() -> RetrofitHelper.getNewsVideoAPI().getVideoCommentDetailInfo(VIDEO).toBlocking().first()
                .getAaData().get(0).getRNum() == 102);

        // full screen and back
        screen.player.getChildAt(2).performClick();
        assertSame(screen.fullScreen, screen.player.getParent());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(screen.player.isFullScreen());

        // 评论 page: the video's comments
        assertEquals("2", screen.comment_count.getText().toString());
        screen.mViewPager.setCurrentItem(1);
        PullToRefreshListView comments = (PullToRefreshListView) ((FragmentPagerAdapter) screen.mViewPager.getAdapter())
                .getItem(1).getView().findViewById(R.id.recycle);
        waitFor(() -> comments.getRefreshableView().getAdapter() != null);
        assertEquals(2, ((HeaderViewListAdapter) comments.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());

        // 收藏: login first, then saved in the user's videos
        shadowOf(screen).clickMenuItem(R.id.menu_collect);
        started(screen, LoginActivity.class);
        logIn(USER);
        shadowOf(screen).clickMenuItem(R.id.menu_collect);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VIDEO, RetrofitHelper.getNewsVideoAPI().getVideoInterest(USER, 0).toBlocking().first()
                .getAaData().get(0).getID());
    }

    @Test
    public void newsVideoRowPlaysOnWifiWithItsIntroAndRelatedRows() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MDPlayerDetailsActivity screen = openNewsVideo("0000001E-0000-4000-8000-000000000004");
        NewsInfo.BeanData news = (NewsInfo.BeanData) screen.getIntent().getSerializableExtra("news_item");
        waitFor(() -> screen.player.isPlaying());

        assertEquals("简介", screen.mViewPager.getAdapter().getPageTitle(0));
        assertEquals("评论", screen.mViewPager.getAdapter().getPageTitle(1));
        TextView title = (TextView) screen.findViewById(R.id.tv_title);
        waitFor(() -> news.getItem().getTitle().equals(title.getText().toString()));
    }

    /** The surface made while the mobile notice shows is the picture of the video played after it. */
    @Test
    public void mobileNoticeThenPlayShowsThePictureOnTheSurface() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        MDPlayerDetailsActivity screen = openNewsVideo("0000001E-0000-4000-8000-000000000004");
        SurfaceView surface = (SurfaceView) screen.player.getChildAt(0);
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceCreated(surface.getHolder()));
        TextView notice = (TextView) screen.player.getChildAt(1);
        assertTrue(notice.getText().toString().contains("移动网络"));
        notice.performClick();
        waitFor(() -> screen.player.isPlaying());
        assertSame(surface.getHolder(), ReflectionHelpers.getField(players.get(0), "mSurfaceHolder"));
    }

    /** 相关视频 of a news video in 最昆山 (three articles and itself): an article row opens the article. */
    @Test
    public void relatedArticleRowOpensTheArticle() {
        MDPlayerDetailsActivity screen = openNewsVideo("0000001E-0000-4000-8000-000000000017");
        RecyclerView related = (RecyclerView) screen.findViewById(R.id.layout_video_related).findViewById(R.id.recycle);
        waitFor(() -> related.getChildCount() > 1);
        View row = related.getChildAt(0);
        if ("最昆山教育动态第4期".equals(((TextView) row.findViewById(R.id.toutiaovd_title)).getText().toString())) {
            row = related.getChildAt(1);
        }
        row.performClick();
        BrowserActivity article = follow(screen, BrowserActivity.class);
        waitFor(() -> article.newsRecyclerView.getAdapter() != null);
    }

    /** Related rows and comments that fail to load: the intro still shows and the comments' pull ends. */
    @Test
    public void failedLoadsStillShowTheIntroAndEndTheCommentsPull() {
        CmsServer.fail("TBS_Information_Ashx?10");
        CmsServer.fail("TBS_Comment_Ashx?7");
        MDPlayerDetailsActivity screen = openNewsVideo("0000001E-0000-4000-8000-000000000004");
        NewsInfo.BeanData news = (NewsInfo.BeanData) screen.getIntent().getSerializableExtra("news_item");
        TextView title = (TextView) screen.findViewById(R.id.tv_title);
        waitFor(() -> news.getItem().getTitle().equals(title.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_video_related).getVisibility());

        screen.mViewPager.setCurrentItem(1);
        Fragment page = ((FragmentPagerAdapter) screen.mViewPager.getAdapter()).getItem(1);
        PullToRefreshListView comments = (PullToRefreshListView) page.getView().findViewById(R.id.recycle);
        comments.setRefreshing(false);
        ((VideoCommentDetailFragment) page).onPullDownToRefresh(comments);
        waitFor(() -> !comments.isRefreshing());
    }

    private static MDPlayerDetailsActivity openNewsVideo(String id) {
        NewsInfo.BeanData news = RetrofitHelper.getNewsAPI().getNewsInfoSingle(id).toBlocking().first().getAaData().get(0);
        Activity host = host();
        MDPlayerDetailsActivity.launch(host, news);
        return openPlayer(host, news.getItem().getVideoUrl());
    }

    @Test
    public void videoListPagesByTenAndOpensARow() {
        Activity host = host();
        VideoListActivity.launch(host, "新闻视频", "1");
        VideoListActivity screen = follow(host, VideoListActivity.class);
        assertEquals("新闻视频", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        PullToRefreshListView ptr = (PullToRefreshListView) screen.findViewById(R.id.video_list);
        AdapterView<?> list = ptr.getRefreshableView();
        waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        screen.onPullUpToRefresh(ptr);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 12);
        // a failed reload ends the pull
        CmsServer.fail("TBS_Video_Ashx?6");
        ptr.setRefreshing(false);
        screen.onPullDownToRefresh(ptr);
        waitFor(() -> !ptr.isRefreshing());
        CmsServer.reset();
        list.performItemClick(null, 1, 1);
        Intent next = started(screen, MDPlayerDetailsActivity.class);
        assertEquals(VIDEO, ((VideoCommentDetailInfo.BeanData) next.getSerializableExtra("video_item")).getID());
    }
}

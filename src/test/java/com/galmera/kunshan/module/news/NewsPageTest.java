/*
 * Tests of the news page that MainActivity hosts as a NewsPageFragment: its channel tabs, the list
 * and banner of a channel, and the video sections of another channel. Each test builds
 * MainActivity, finds the page with newsPage, and then uses waitFor to wait for loads that
 * complete later. The helpers read tabs, rows and tapped rows straight off the fragment's fields.
 * Failures are set up through CmsServer before the activity is built or before a reload. The
 * outcome is read from views, a snackbar or the intent that MainActivity's shadow recorded.
 */
package com.galmera.kunshan.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.NewsVideoAdapter;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.MDPlayerDetailsActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.module.video.VideoListActivity;
import com.galmera.kunshan.stub.CmsServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 资讯 tab from MainActivity: channel tabs, a channel's rows and banner, the 品昆山 sections. */
public class NewsPageTest extends AppTest {

    /**
     * Waits until the fragment manager holds a NewsPageFragment whose view exists, since only then
     * are its tabs and pager there. The one-element array lets the lambda hand the found fragment
     * back out.
     */
    private static NewsPageFragment newsPage(MainActivity main) {
        NewsPageFragment[] page = new NewsPageFragment[1];
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewsPageFragment && fragment.getView() != null) {
                    page[0] = (NewsPageFragment) fragment;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static ViewGroup tabs(NewsPageFragment page) {
        // The first child of the sliding tab strip is the row holding one view per channel, so its
        // child count is the number of tabs.
        return (ViewGroup) page.mSlidingTab.getChildAt(0);
    }

    private static String tab(NewsPageFragment page, int i) {
        return ((TextView) tabs(page).getChildAt(i)).getText().toString();
    }

    private static int rows(ListView list) {
        // ListView.getCount includes header and footer views, so they are subtracted; with one
        // header, 11 entries would count as 10 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the first row of the given model and returns the screen it started. */
    private static Intent tapModel(MainActivity main, ListView list, int model) {
        ListAdapter adapter = list.getAdapter();
        // Adapter positions include headers, whose items are not BeanData and are skipped by the
        // instanceof check.
        for (int p = 0; p < adapter.getCount(); p++) {
            Object item = adapter.getItem(p);
            if (item instanceof NewsInfo.BeanData && ((NewsInfo.BeanData) item).getItem().getModel() == model) {
                // performItemClick with the row's view and id runs the list's click listener as a
                // tap would. The screen it starts is then taken off the main activity's shadow.
                list.performItemClick(adapter.getView(p, null, list), p, adapter.getItemId(p));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Fails the test if no loaded row has that model.
        throw new AssertionError("no row of model " + model);
    }

    @Test
    public void channelTabsKeepTheSelectionAndRetryAfterAFailure() throws Exception {
        // A snackbar an earlier test left showing would hold this one in the queue (its timeout
        // went with that test's looper), so the queue starts empty.
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // The server is stopped before MainActivity is built, so the first channel load fails and
        // the page shows the error snackbar.
        CmsServer.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NewsPageFragment page = newsPage(controller.get());
        View content = controller.get().findViewById(android.R.id.content);
        waitFor(() -> content.findViewById(R.id.snackbar_text) != null);
        assertEquals("数据加载失败,请重新加载或者检查网络是否链接",
                ((TextView) content.findViewById(R.id.snackbar_text)).getText().toString());

        startServer();
        // Pausing and resuming makes the page load again, and with the server started again the 11
        // tabs arrive.
        controller.pause().resume();
        waitFor(() -> tabs(page).getChildCount() == 11);
        assertEquals("首页", tab(page, 0));
        assertEquals("微公益", tab(page, 10));

        // The third tab is selected before the reload so the test can check that the reload keeps
        // the pager on that channel.
        tabs(page).getChildAt(2).performClick();
        Fragment before = page.mNewsAdapter.getItem(0);
        page.loadData();
        // A different fragment at position 0 is how the test knows that loadData rebuilt the
        // adapter.
        waitFor(() -> page.mNewsAdapter.getItem(0) != before);
        assertEquals("看昆山", page.mNewsAdapter.getPageTitle(page.mViewPager.getCurrentItem()));
    }

    /** 我的 tapped at once: the loads reach a live news page and nothing is thrown on the way. */
    @Test
    public void myTabWhileTheNewsPageLoadsKeepsItsChannels() {
        List<Throwable> uncaught = new ArrayList<>();
        // Exceptions thrown on the test thread while the page loads behind another tab are
        // collected, and the list must stay empty.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to 我的 at once means the news loads finish while their page is not shown.
        tap(main.findViewById(R.id.rb_my));
        NewsPageFragment page = newsPage(main);
        // Both the channel tabs and the weather text have to arrive before the test returns to the
        // news tab.
        waitFor(() -> tabs(page).getChildCount() == 11 && page.mWeatheretmp.getText().length() > 0);
        tap(main.findViewById(R.id.rb_zixun));
        assertEquals("首页", tab(page, 0));
        // The handler is cleared before the assertion, so a failure here does not leave it on the
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void channelRowsPageDownAndUpAndOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageFragment page = newsPage(main);
        waitFor(() -> page.mNewsAdapter != null);
        NewsFragment news = (NewsFragment) page.mNewsAdapter.getItem(0);
        ListView list = news.mXinwenToutiaoLV.getRefreshableView();
        // On its first load the first channel shows a banner view and 10 rows.
        waitFor(() -> news.lastlunboView != null && rows(list) == 10);
        assertEquals("首页城市新闻第1期",
                ((TextView) news.lastlunboView.findViewById(R.id.banner_title)).getText().toString());

        news.onPullUpToRefresh(news.mXinwenToutiaoLV);
        // Pulling up adds 3 rows, giving 13; pulling down reloads the first page and brings the
        // count back to 10.
        waitFor(() -> rows(list) == 13);
        news.onPullDownToRefresh(news.mXinwenToutiaoLV);
        waitFor(() -> rows(list) == 10);

        // Rows of model 3 open BrowserActivity with the article id. Rows of model 5 open the
        // player with the whole item as a serializable extra.
        Intent article = tapModel(main, list, 3);
        assertEquals(BrowserActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("0000001E-0000-4000-8000-000000000002", article.getStringExtra("id"));
        Intent video = tapModel(main, list, 5);
        assertEquals(MDPlayerDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertNotNull(video.getSerializableExtra("news_item"));
    }

    /** A failed banner still lets the rows be drawn, and a failed reload ends the pull. */
    @Test
    public void failedLoadsStillDrawTheRowsAndEndThePull() {
        // The banner request is set to fail before the page loads, and the rows must still appear.
        CmsServer.fail("TBS_Information_Ashx?5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageFragment page = newsPage(main);
        waitFor(() -> page.mNewsAdapter != null);
        NewsFragment news = (NewsFragment) page.mNewsAdapter.getItem(0);
        waitFor(() -> rows(news.mXinwenToutiaoLV.getRefreshableView()) == 10);

        CmsServer.fail("TBS_Information_Ashx?8");
        // Clearing the refreshing state before the pull means that when it ends, the failed reload
        // ended it, not an earlier load.
        news.mXinwenToutiaoLV.setRefreshing(false);
        news.onPullDownToRefresh(news.mXinwenToutiaoLV);
        waitFor(() -> !news.mXinwenToutiaoLV.isRefreshing());
    }

    @Test
    public void pinKunshanShowsVideoSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageFragment page = newsPage(main);
        waitFor(() -> page.mNewsAdapter != null);
        // The fourth tab's fragment is a NewsVideoFragment, which shows a RecyclerView grid rather
        // than a list.
        tabs(page).getChildAt(3).performClick();
        NewsVideoFragment videos = (NewsVideoFragment) page.mNewsAdapter.getItem(3);
        RecyclerView recycler = videos.mRecyclerView;
        NewsVideoAdapter adapter = (NewsVideoAdapter) recycler.getAdapter();
        // Waits for all 15 adapter items and for at least the title and one card to be laid out,
        // since the clicks below need real child views.
        waitFor(() -> adapter.getItemCount() == 15 && recycler.getChildCount() > 1);
        GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
        assertEquals(12, grid.getSpanCount());
        // On the 12-span grid, position 5 fills a whole row and position 6 takes half, so two such
        // cards share a row.
        assertEquals(12, grid.getSpanSizeLookup().getSpanSize(5));
        assertEquals(6, grid.getSpanSizeLookup().getSpanSize(6));

        View title = recycler.getChildAt(0);
        assertEquals("新闻视频", ((TextView) title.findViewById(R.id.item_live_partition_title)).getText().toString());
        // The count view on a section title opens VideoListActivity, carrying that section's
        // title.
        title.findViewById(R.id.item_live_partition_count).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("新闻视频", more.getStringExtra("video_list_title"));

        recycler.getChildAt(1).findViewById(R.id.item_live_layout).performClick();
        // The card's click does not record the player intent at once, so the test waits for it to
        // appear before taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(MDPlayerDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(play.getSerializableExtra("video_item"));
    }
}

/*
 * Walks the tax sections under Robolectric, starting from the main screen's drawer, which opens
 * TaxNewsActivity, TaxQuestionActivity and TaxVideoActivity. It then covers the tax news channels:
 * banner, rows, article and likes, toolbar search, and failures of the banner and of paging. It
 * also covers banner slides on both the main and the tax news screens, and the tax video grid
 * opening the player. Row taps reuse TaxQuestionTest.tapRow and rows. follow, from ArticleTest,
 * gives the article activity each slide starts.
 */
package com.galmera.kunshan.module.tax;

import static com.galmera.kunshan.module.common.ArticleTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxNewsListAdapter;
import com.galmera.kunshan.adapter.tax.TaxVideoListAdapter;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.module.common.TaxBrowserActivity;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;
import com.galmera.kunshan.module.news.NewsPageFragment;
import com.galmera.kunshan.module.search.TotalStationSearchActivity;
import com.galmera.kunshan.stub.CmsServer;
import com.galmera.kunshan.widget.banner.NewsBannerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaxSectionsTest extends AppTest {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the next
     * start, and a start left unread would be returned by a later call.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the drawer's slide run to its end. */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms move the main looper's clock by one second. computeScroll is
        // called by hand each step, which is what keeps the drawer's settle animation moving
        // without real drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        // A final idle runs whatever the last step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerOpensEachTaxSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // the news page's toolbar toggles the drawer
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewsPageFragment) {
                tap(page.getView().findViewById(R.id.toolbar));
                break;
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.drawer_tax_news).performClick();
        // Choosing a section starts its activity and closes the drawer, which shows only after
        // another settle.
        assertEquals(TaxNewsActivity.class.getName(), started(main));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The other two items are clicked without reopening the drawer; only the started class is
        // checked.
        main.findViewById(R.id.drawer_tax_question).performClick();
        assertEquals(TaxQuestionActivity.class.getName(), started(main));
        main.findViewById(R.id.drawer_tax_video).performClick();
        assertEquals(TaxVideoActivity.class.getName(), started(main));
    }

    @Test
    public void taxNewsPagesRowsBannerAndTheArticle() {
        TaxNewsActivity host = Robolectric.buildActivity(TaxNewsActivity.class).setup().get();
        waitFor(() -> host.mViewPager.getAdapter() != null);
        TaxNewsListAdapter pages = (TaxNewsListAdapter) host.mViewPager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("税务要闻", pages.getPageTitle(0));
        TaxNewsFragment page = (TaxNewsFragment) pages.getItem(0);
        // The banner is awaited before the rows are counted.
        waitFor(() -> page.lastlunboView != null);
        ListView list = page.mXinwenToutiaoLV.getRefreshableView();
        // the banner is a header; the first page holds 10 of the channel's 11 rows
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Row 3 of this channel opens the video player and row 0 opens TaxBrowserActivity, so the
        // row's data decides which screen starts.
        TaxQuestionTest.tapRow(list, 3);
        assertEquals(TaxMDPlayerDetailsActivity.class.getName(), started(host));
        TaxQuestionTest.tapRow(list, 0);
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(TaxBrowserActivity.class.getName(), browser.getComponent().getClassName());
        logIn("11111111-1111-1111-1111-111111111111");
        // The article is built after logIn, and its like count goes from 1 to 2 on a tap.
        TaxBrowserActivity article = Robolectric.buildActivity(TaxBrowserActivity.class, browser).setup().get();
        RecyclerView related = (RecyclerView) article.findViewById(R.id.newsRecyclerView);
        TextView likes = (TextView) article.findViewById(R.id.information_spot);
        // The related list's adapter marks the article as loaded, so the like count is read only
        // after that.
        waitFor(() -> related.getAdapter() != null);
        assertEquals("1", likes.getText().toString());
        tap(likes);
        waitFor(() -> "2".equals(likes.getText().toString()));

        // the toolbar searches tax news: search type 1
        host.mSearchEdit.setText("税务");
        // Passing IME_ACTION_SEARCH to onEditorAction stands in for the keyboard's search key.
        host.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(TotalStationSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("税务", search.getStringExtra("extra_content"));
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(1, search.getIntExtra("searchType", 0));
    }

    /** The rows show when the banner fails, and a failed pull keeps them and ends the refresh. */
    @Test
    public void taxNewsRowsShowWithoutTheBannerAndAFailedPullEnds() {
        // The failure is set before the activity is built, so the banner request fails from the
        // start while the rows are still expected.
        CmsServer.fail("TBS_Tax_Information_Ashx?5");
        TaxNewsActivity host = Robolectric.buildActivity(TaxNewsActivity.class).setup().get();
        waitFor(() -> host.mViewPager.getAdapter() != null);
        TaxNewsFragment page = (TaxNewsFragment) ((TaxNewsListAdapter) host.mViewPager.getAdapter()).getItem(0);
        waitFor(() -> page.mXinwenToutiaoLV != null && page.mXinwenToutiaoLV.getRefreshableView().getAdapter() != null);
        ListView list = page.mXinwenToutiaoLV.getRefreshableView();
        assertEquals(10, TaxQuestionTest.rows(list));
        // A second key makes the further page fail.
        CmsServer.fail("TBS_Tax_Information_Ashx?8");
        // Same approach as in TaxQuestionTest: the refreshing state is entered without scrolling,
        // and the wait proves the failure ended it.
        page.mXinwenToutiaoLV.setRefreshing(false);
        page.onPullUpToRefresh(page.mXinwenToutiaoLV);
        waitFor(() -> !page.mXinwenToutiaoLV.isRefreshing());
        assertEquals(10, TaxQuestionTest.rows(list));
    }

    /** A slide of the news banner opens the article, one of the tax news banner the tax article. */
    @Test
    public void bannerSlidesOpenTheirArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // slide is searched afresh on each check, since it gives null until a banner has laid out
        // a page.
        waitFor(() -> slide(main.getWindow().getDecorView()) != null);
        slide(main.getWindow().getDecorView()).performClick();
        RecyclerView news = (RecyclerView) follow(main, BrowserActivity.class).findViewById(R.id.newsRecyclerView);
        waitFor(() -> news.getAdapter() != null);

        TaxNewsActivity host = Robolectric.buildActivity(TaxNewsActivity.class).setup().get();
        waitFor(() -> slide(host.getWindow().getDecorView()) != null);
        slide(host.getWindow().getDecorView()).performClick();
        RecyclerView related = (RecyclerView) follow(host, TaxBrowserActivity.class).findViewById(R.id.newsRecyclerView);
        waitFor(() -> related.getAdapter() != null);
    }

    /** The first slide of the first banner under v, once laid out. */
    private static View slide(View v) {
        // A NewsBannerView ends the search. Its pager's first child is the slide, and getChildAt
        // gives null while the pager is empty.
        if (v instanceof NewsBannerView) {
            return ((ViewGroup) v.findViewById(R.id.layout_banner_viewpager)).getChildAt(0);
        }
        // Depth first, children in order. On a plain View the loop condition fails at once and
        // null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View slide = slide(((ViewGroup) v).getChildAt(i));
            if (slide != null) {
                return slide;
            }
        }
        return null;
    }

    @Test
    public void taxVideosOfACategoryOpenThePlayer() {
        TaxVideoActivity host = Robolectric.buildActivity(TaxVideoActivity.class).setup().get();
        waitFor(() -> host.mViewPager.getAdapter() != null);
        // Passes for INVISIBLE as well as GONE.
        assertFalse(host.mQuiz.getVisibility() == View.VISIBLE);
        TaxVideoListAdapter pages = (TaxVideoListAdapter) host.mViewPager.getAdapter();
        assertEquals("税务讲堂", pages.getPageTitle(0));
        TaxVideoFragment page = (TaxVideoFragment) pages.getItem(0);
        waitFor(() -> page.mShitingLV != null && page.mShitingLV.getRefreshableView().getAdapter() != null);
        GridView grid = page.mShitingLV.getRefreshableView();
        // A GridView here has no header offset, so the adapter count is the item count.
        assertEquals(4, grid.getAdapter().getCount());
        // Grid positions start at 0, and a freshly built item view is passed, as tapRow does.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaxMDPlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        TaxMDPlayerDetailsActivity player = Robolectric.buildActivity(TaxMDPlayerDetailsActivity.class, next).setup().get();
        // The player is expected to show a pager of 2 pages and a comment count of 0 for this
        // video.
        assertEquals(2, ((ViewPager) player.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("0", ((TextView) player.findViewById(R.id.comment_count)).getText().toString());
    }
}

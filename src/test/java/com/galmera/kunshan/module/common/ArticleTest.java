/*
 * Exercises BrowserActivity, CommentActivity and BrowserNoToolBarActivity, each started from a
 * bare host Activity. Each screen's launch helper is called on the host, and the intent it started
 * is checked and then built into the screen. The window is laid out at 480 by 800 so that the list
 * rows exist. Server state is read back through RetrofitHelper to confirm the read count, likes,
 * favourites and comment count, not only the views.
 */
package com.galmera.kunshan.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.GalmeraApp;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.news.NewsInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.stub.CmsServer;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The article screen, its comments and the plain web page screen. */
public class ArticleTest extends AppTest {

    static final String NEWS = "0000001E-0000-4000-8000-000000000001";
    static final String USER = "22222222-2222-2222-2222-222222222222";

    /**
     * The host comes from resources, so the expected URLs follow whatever host the build is
     * configured with.
     */
    private final String cms = RuntimeEnvironment.getApplication().getString(R.string.cms_host);

    /** The intent host started, checked to open type. */
    static Intent started(Activity host, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // start. When nothing was started it returns null, and the next line throws.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts what host.launch(...) asked for and lays its window out. */
    public static <T extends Activity> T follow(Activity host, Class<T> type) {
        // setup runs the activity through create, start and resume, with the host's intent as its
        // intent.
        T screen = Robolectric.buildActivity(type, started(host, type)).setup().get();
        layout(screen);
        return screen;
    }

    static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // The EXACTLY specs fix the window at 480 by 800; without measure and layout the lists
        // have no child views to find.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /**
     * A tap on a view bound with @OnClick. ButterKnife's debouncing flag is static: a tap disables
     * every bound view until a runnable on the main looper runs, and a test that ended before it ran
     * leaves it off, so the flag is set on first.
     */
    static void click(View v) {
        try {
            // The private static field is reached by reflection; if it cannot be found, the test
            // fails with an AssertionError wrapping the cause.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Idling runs the runnable that turns the flag back on, along with anything the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BrowserActivity openArticle() {
        Activity host = host();
        BrowserActivity.launch(host, NEWS);
        BrowserActivity article = follow(host, BrowserActivity.class);
        // Both adapters being set shows that the article's data has loaded; the layout after it
        // creates their rows.
        waitFor(() -> article.commentRecyclerView.getAdapter() != null && article.newsRecyclerView.getAdapter() != null);
        layout(article);
        return article;
    }

    private static NewsInfo.BeanData.ItemInfo news() {
        // Reads the first item of the single-news response fresh on each call, so its counters
        // show the server's current values.
        return RetrofitHelper.getNewsAPI().getNewsInfoSingle(NEWS).toBlocking().first().getAaData().get(0).getItem();
    }

    @Test
    public void articleShowsContentRelatedNewsAndComments() {
        BrowserActivity article = openArticle();
        WebView web = (WebView) article.webview_layout.getChildAt(0);
        // The WebView is the first child of webview_layout and loads the CMS host plus "News/",
        // the id and ".html".
        assertEquals(cms + "News/" + NEWS + ".html", shadowOf(web).getLastLoadedUrl());
        assertEquals("12", article.comment_count.getText().toString());
        // The comment count reads 12 but only 10 rows are shown, one page of comments.
        assertEquals(10, article.commentRecyclerView.getChildCount());
        // Opening the article raises the server's read count to 11.
        waitFor(() -> news().getDRead() == 11);

        // a related row opens its article or video
        article.newsRecyclerView.getChildAt(0).performClick();
        String next = shadowOf(article).getNextStartedActivity().getComponent().getClassName();
        // Which screen a related row opens depends on the related item, so either activity is
        // accepted.
        assertTrue(next, next.equals(BrowserActivity.class.getName()) || next.equals(MDPlayerDetailsActivity.class.getName()));

        // the comment icons open the comments, unless the advert closed commenting
        click(article.mCommentWriteImg);
        assertEquals(NEWS, started(article, CommentActivity.class).getStringExtra("id"));
        // The comment switch is static on GalmeraApp, so it is restored in finally even when the
        // assert fails.
        GalmeraApp.setmCanComment(0);
        try {
            click(article.mCommentCountImg);
            assertNull(shadowOf(article).getNextStartedActivity());
        } finally {
            GalmeraApp.setmCanComment(1);
        }
    }

    @Test
    public void likeCollectAndCommentLikeNeedLoginThenSave() {
        BrowserActivity article = openArticle();
        // Without a login, each of the article like, favourite and comment like starts
        // LoginActivity.
        click(article.information_spot);
        started(article, LoginActivity.class);
        shadowOf(article).clickMenuItem(R.id.menu_collect);
        started(article, LoginActivity.class);
        article.commentRecyclerView.getChildAt(0).findViewById(R.id.item_comment_spot).performClick();
        started(article, LoginActivity.class);

        logIn(USER);
        // The first like raises the count to 2. The second like only shows a toast, and the count
        // on screen and on the server stays at 2.
        click(article.information_spot);
        waitFor(() -> "2".equals(article.information_spot.getText().toString()));
        click(article.information_spot);
        waitFor(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", article.information_spot.getText().toString());
        assertEquals(2, news().getDSupport());

        shadowOf(article).clickMenuItem(R.id.menu_collect);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first entry on page 0 of USER's favourites is this article.
        assertEquals(NEWS, RetrofitHelper.getNewsAPI().getInformationInterest(USER, 0).toBlocking().first()
                .getAaData().get(0).getItem().getID());

        TextView spot = (TextView) article.commentRecyclerView.getChildAt(0).findViewById(R.id.item_comment_spot);
        spot.performClick();
        waitFor(() -> "1".equals(spot.getText().toString()));
        // the row bound again shows the like with its count
        article.commentRecyclerView.getAdapter().notifyItemChanged(0);
        layout(article);
        TextView rebound = (TextView) article.commentRecyclerView.getChildAt(0).findViewById(R.id.item_comment_spot);
        assertEquals(R.drawable.good_checked_small, shadowOf(rebound.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void commentsPageAndPostOnlyNonBlankWhenLoggedIn() {
        Activity host = host();
        CommentActivity.launch(host, NEWS);
        CommentActivity screen = follow(host, CommentActivity.class);
        // The pull-to-refresh view wraps a ListView; its adapter is a HeaderViewListAdapter, so
        // rows are counted on the wrapped adapter.
        ListView list = screen.mRecyclerView.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(10, rows.getWrappedAdapter().getCount());
        // A pull up loads the next page, which takes the list from 10 to 12.
        screen.onPullUpToRefresh(screen.mRecyclerView);
        waitFor(() -> rows.getWrappedAdapter().getCount() == 12);
        // a failed reload ends the pull
        CmsServer.fail("TBS_Comment_Ashx?7");
        screen.mRecyclerView.setRefreshing(false);
        screen.onPullDownToRefresh(screen.mRecyclerView);
        waitFor(() -> !screen.mRecyclerView.isRefreshing());
        CmsServer.reset();

        // Blank text starts nothing, while real text without a login starts LoginActivity.
        screen.live_comment_edit.setText("   ");
        click(screen.live_comment_send);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.live_comment_edit.setText("好文章");
        click(screen.live_comment_send);
        started(screen, LoginActivity.class);

        // After login the same send posts the comment, clears the field and raises the server's
        // count from 12 to 13.
        logIn(USER);
        click(screen.live_comment_send);
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.live_comment_edit.getText().toString());
        assertEquals(13, news().getCommentCount());
    }

    @Test
    public void webPageShowsUrlUnderItsTitleAndGoesBack() {
        Activity host = host();
        // The second argument becomes the page title; the page loads with JavaScript enabled, and
        // its back button finishes the screen.
        BrowserNoToolBarActivity.launch(host, cms + "Vote/vote1.html", "投票");
        BrowserNoToolBarActivity page = follow(host, BrowserNoToolBarActivity.class);
        assertEquals("投票", ((TextView) page.findViewById(R.id.browser_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.browser_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(cms + "Vote/vote1.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.browser_back).performClick();
        assertTrue(page.isFinishing());
    }
}

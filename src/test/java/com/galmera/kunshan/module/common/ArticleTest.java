package com.galmera.kunshan.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the article screen, its comments and the plain web page screen. */
public class ArticleTest extends AppTest {

    static final String NEWS = "0000001E-0000-4000-8000-000000000001";
    static final String USER = "22222222-2222-2222-2222-222222222222";

    private final String cms = RuntimeEnvironment.getApplication().getString(R.string.cms_host);

    /** The intent host started, checked to open type. */
    static Intent started(Activity host, Class<?> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts what host.launch(...) asked for and lays its window out. */
    static <T extends Activity> T follow(Activity host, Class<T> type) {
        T screen = Robolectric.buildActivity(type, started(host, type)).setup().get();
        layout(screen);
        return screen;
    }

    static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void webPageShowsUrlUnderItsTitleAndGoesBack() {
        Activity host = host();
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

/*
 * Checks SplashActivity's two ways out. With the server up, the advert and its skip label appear,
 * and a skip carries the launch intent's extra and data over to MainActivity and finishes the
 * splash. With the server stopped, main still starts, after a delay, and the skip label stays
 * GONE.
 */
package com.galmera.kunshan.module.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.stub.CmsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void advertShowsAndSkipCarriesTheLaunchIntentToMain() {
        // Both the "push" extra and the data URI must come through in main's intent.
        Intent launch = new Intent().putExtra("push", "p1").setData(Uri.parse("kunshan://news/1"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup splashRl = splash.findViewById(R.id.splash_rl);
        // Two children: the advert image at index 0 and the skip label after it, which draws on
        // top.
        waitFor(() -> splashRl.getChildCount() == 2);
        // the skip label is raised above the advert image
        assertTrue(splashRl.getChildAt(0) instanceof ImageView);
        View skip = splash.findViewById(R.id.item_type_more);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Drops any starts made before the click, so that the next intent is the one the skip
        // started.
        shadowOf(splash).clearNextStartedActivities();
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("push"));
        assertEquals(Uri.parse("kunshan://news/1"), next.getData());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverDownGoesToMainAfterTwoSeconds() {
        CmsServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Wall-clock time is measured, so the wait must let real time pass; main must start no
        // earlier than 1.5 s after the splash was built.
        long start = System.currentTimeMillis();
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertEquals(View.GONE, splash.findViewById(R.id.item_type_more).getVisibility());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

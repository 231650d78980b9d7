package com.galmera.kunshan.module.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxVideoListAdapter;
import com.galmera.kunshan.module.common.TaxMDPlayerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaxSectionsTest extends AppTest {
    @Test
    public void taxVideosOfACategoryOpenThePlayer() {
        TaxVideoActivity host = Robolectric.buildActivity(TaxVideoActivity.class).setup().get();
        waitFor(() -> host.mViewPager.getAdapter() != null);
        assertFalse(host.mQuiz.getVisibility() == View.VISIBLE);
        TaxVideoListAdapter pages = (TaxVideoListAdapter) host.mViewPager.getAdapter();
        assertEquals("税务讲堂", pages.getPageTitle(0));
        TaxVideoFragment page = (TaxVideoFragment) pages.getItem(0);
        waitFor(() -> page.mShitingLV != null && page.mShitingLV.getRefreshableView().getAdapter() != null);
        GridView grid = page.mShitingLV.getRefreshableView();
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaxMDPlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        TaxMDPlayerDetailsActivity player = Robolectric.buildActivity(TaxMDPlayerDetailsActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) player.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("0", ((TextView) player.findViewById(R.id.comment_count)).getText().toString());
    }
}

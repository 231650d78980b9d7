/*
 * Inflates the shared banner layout into itself and binds its pager, row of points and title
 * through ButterKnife. It adds no behaviour of its own, and nothing here fills those views.
 */
package com.galmera.kunshan.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmera.kunshan.R;

/**
 * The banner frame: a pager of slides with a title line and page points over its bottom edge.
 */
public class BannerView extends RelativeLayout {
    @BindView(R.id.layout_banner_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_banner_points_group)
    LinearLayout points;
    @BindView(R.id.banner_title)
    TextView titleTextView;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_banner, this);
        // Binding has to follow the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}

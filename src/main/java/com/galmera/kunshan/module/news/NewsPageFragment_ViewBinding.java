/*
 * Binds NewsPageFragment's pager, toolbar, tab strip and weather views, and turns two of them into
 * buttons. A tap on the toolbar calls toggleDrawer, and a tap on the temperature text calls
 * weatherManager. Views that are both a field and a click target are found once, cast with
 * castView, and kept in view2131558700 and view2131558703. This lets unbind remove their listeners
 * before it drops every reference.
 */
package com.galmera.kunshan.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.R;

public class NewsPageFragment_ViewBinding<T extends NewsPageFragment> implements Unbinder {
  protected T target;

  private View view2131558700;

  private View view2131558703;

  @UiThread
  public NewsPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The toolbar is required. The error text names both the field and the method that need it,
    // and castView then checks that it is a Toolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'toggleDrawer'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view2131558700 = view;
    // Clicks that arrive before the main loop has come round again are ignored, so a double tap
    // calls toggleDrawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDrawer();
      }
    });
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mWeatherimg = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'mWeatherimg'", ImageView.class);
    // The temperature text plays both roles: it is stored as mWeatheretmp and it calls
    // weatherManager when tapped.
    view = Utils.findRequiredView(source, R.id.weather_tmp, "field 'mWeatheretmp' and method 'weatherManager'");
    target.mWeatheretmp = Utils.castView(view, R.id.weather_tmp, "field 'mWeatheretmp'", TextView.class);
    view2131558703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weatherManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mToolbar = null;
    target.mSlidingTab = null;
    target.mWeatherimg = null;
    target.mWeatheretmp = null;

    // Listeners are removed before the references are dropped, because they capture target. After
    // this, target is null and a second unbind throws.
    view2131558700.setOnClickListener(null);
    view2131558700 = null;
    view2131558703.setOnClickListener(null);
    view2131558703 = null;

    this.target = null;
  }
}

/*
 * Connects MDPlayerDetailsActivity's view fields to the views of its inflated layout and routes
 * taps on the two comment images to the activity's click methods. The constructor looks up each
 * view under source and writes it into the target, and unbind reverses each of those steps. The
 * target and both clickable views are held between the two calls, so unbind must run once, after
 * construction, on the UI thread.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.R;
import com.galmera.kunshan.mdplayer.MDPlayer;

public class MDPlayerDetailsActivity_ViewBinding<T extends MDPlayerDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the comment-writing image; the next
   * field does the same for the comment-count image.
   */
  private View view2131558567;

  private View view2131558568;

  @UiThread
  public MDPlayerDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the view is
    // absent or of another class, so a layout missing any of these ids fails at bind time rather
    // than later with a null.
    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", MDPlayer.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    // The field and the click method both use this view, so it is looked up untyped once, cast for
    // the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.comment_write_img, "field 'mCommentWriteImg' and method 'onClickWriteImg'");
    target.mCommentWriteImg = Utils.castView(view, R.id.comment_write_img, "field 'mCommentWriteImg'", ImageView.class);
    view2131558567 = view;
    // The debouncing listener ignores repeat clicks delivered before the main thread has moved on,
    // so rapid taps reach onClickWriteImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_img, "field 'mCommentCountImg' and method 'onClickCountImg'");
    target.mCommentCountImg = Utils.castView(view, R.id.comment_count_img, "field 'mCommentCountImg'", ImageView.class);
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountImg(p0);
      }
    });
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws here instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.player = null;
    target.fullScreen = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mSlidingTabLayout = null;
    target.mCommentWriteImg = null;
    target.mCommentCountImg = null;
    target.comment_count = null;

    // Each anonymous listener captures target, so detaching them keeps a view that outlives the
    // activity from holding the activity reachable.
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;

    this.target = null;
  }
}

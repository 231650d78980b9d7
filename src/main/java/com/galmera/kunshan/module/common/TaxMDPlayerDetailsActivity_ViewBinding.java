/*
 * Binds the video player, full-screen container, toolbar, pager, sliding tab strip and comment
 * count of TaxMDPlayerDetailsActivity, and forwards taps on the comment-writing and comment-count
 * images to onClickWriteImg and onClickCountImg. The constructor and unbind form a pair: the two
 * clickable views are kept in private fields between them so their listeners can be removed, and
 * unbind throws if the bindings were already cleared.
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

public class TaxMDPlayerDetailsActivity_ViewBinding<T extends TaxMDPlayerDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the comment-writing image so unbind can clear its listener; the next field does the same
   * for the comment-count image.
   */
  private View view2131558567;

  private View view2131558568;

  @UiThread
  public TaxMDPlayerDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If view_super_player, full_screen or any other required id is absent from the inflated
    // layout, construction fails here with IllegalStateException.
    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", MDPlayer.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    // The lookup message names both the field and the method, so a failed lookup points at both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.comment_write_img, "field 'mCommentWriteImg' and method 'onClickWriteImg'");
    target.mCommentWriteImg = Utils.castView(view, R.id.comment_write_img, "field 'mCommentWriteImg'", ImageView.class);
    view2131558567 = view;
    // Clicks pass through the debouncing listener, which drops repeat clicks delivered before the
    // main thread has moved on, and then reach onClickWriteImg with the clicked view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.player = null;
    target.fullScreen = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mSlidingTabLayout = null;
    target.comment_count = null;
    target.mCommentWriteImg = null;
    target.mCommentCountImg = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // to the view held here.
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;

    this.target = null;
  }
}

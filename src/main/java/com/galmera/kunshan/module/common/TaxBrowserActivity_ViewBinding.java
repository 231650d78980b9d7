/*
 * Binds TaxBrowserActivity's toolbar, web-view container, comment count, two titles, two recycler
 * views and three clickable views from the inflated layout. The comment-writing image, the
 * comment-count image and the information_spot text each get a field and a debounced click
 * listener that calls onClickWriteComment, onClickCommentCount or onClickSupport. The constructor
 * fills everything, unbind clears the same fields and detaches the three listeners, and a second
 * unbind throws.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class TaxBrowserActivity_ViewBinding<T extends TaxBrowserActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two hold the three views that got click listeners, so unbind can
   * detach them without looking them up again.
   */
  private View view2131558567;

  private View view2131558568;

  private View view2131558556;

  @UiThread
  public TaxBrowserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any required view that is missing or of another class throws IllegalStateException here,
    // citing the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    // Fetched once as a plain View: the same instance is cast for mCommentWriteImg and receives
    // the listener, so the field and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.comment_write_img, "field 'mCommentWriteImg' and method 'onClickWriteComment'");
    target.mCommentWriteImg = Utils.castView(view, R.id.comment_write_img, "field 'mCommentWriteImg'", ImageView.class);
    view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_img, "field 'mCommentCountImg' and method 'onClickCommentCount'");
    target.mCommentCountImg = Utils.castView(view, R.id.comment_count_img, "field 'mCommentCountImg'", ImageView.class);
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentCount(p0);
      }
    });
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'newsRecyclerView'", RecyclerView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.comment_title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'comment_title'", TextView.class);
    target.newslist_title = Utils.findRequiredViewAsType(source, R.id.newslist_title, "field 'newslist_title'", TextView.class);
    // information_spot is a TextView that is both a field and a click target; the cast throws
    // IllegalStateException if the layout places another view type under that id.
    view = Utils.findRequiredView(source, R.id.information_spot, "field 'information_spot' and method 'onClickSupport'");
    target.information_spot = Utils.castView(view, R.id.information_spot, "field 'information_spot'", TextView.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // IllegalStateException before the listener removal below would hit the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.webview_layout = null;
    target.comment_count = null;
    target.mCommentWriteImg = null;
    target.mCommentCountImg = null;
    target.newsRecyclerView = null;
    target.commentRecyclerView = null;
    target.comment_title = null;
    target.newslist_title = null;
    target.information_spot = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable after unbind.
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;

    this.target = null;
  }
}

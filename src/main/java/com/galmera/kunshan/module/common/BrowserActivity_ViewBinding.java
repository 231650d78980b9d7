/*
 * Connects a BrowserActivity's fields to views found by id in a root view, and wires three of
 * those views to click handlers on the activity. For each clickable view the constructor looks the
 * view up once, casts it into the field, keeps the raw view in a private field, and attaches a
 * debouncing listener that forwards the click to the matching activity method. unbind reverses
 * this: it nulls the activity fields, removes the three listeners through the kept views, then
 * clears the target, and throws if called again.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class BrowserActivity_ViewBinding<T extends BrowserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; by then the activity field holding the same
   * view is already null.
   */
  private View commentWriteImgView;

  private View commentCountImgView;

  private View informationSpotView;

  @UiThread
  public BrowserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView, so a wrong layout type fails here rather than at first use.
    View view = Utils.findRequiredView(source, R.id.comment_write_img, "field 'mCommentWriteImg' and method 'onClickWriteComment'");
    target.mCommentWriteImg = Utils.castView(view, R.id.comment_write_img, "field 'mCommentWriteImg'", ImageView.class);
    commentWriteImgView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_img, "field 'mCommentCountImg' and method 'onClickCommentCount'");
    target.mCommentCountImg = Utils.castView(view, R.id.comment_count_img, "field 'mCommentCountImg'", ImageView.class);
    commentCountImgView = view;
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
    // information_spot is a TextView, but it is made clickable the same way and forwards to
    // onClickSupport.
    view = Utils.findRequiredView(source, R.id.information_spot, "field 'information_spot' and method 'onClickSupport'");
    target.information_spot = Utils.castView(view, R.id.information_spot, "field 'information_spot'", TextView.class);
    informationSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupport(p0);
      }
    });
    target.web_scrollview = Utils.findRequiredViewAsType(source, R.id.web_scrollview, "field 'web_scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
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
    target.web_scrollview = null;

    // Removing the listeners here stops a late click from calling methods on an activity whose
    // fields are already null.
    commentWriteImgView.setOnClickListener(null);
    commentWriteImgView = null;
    commentCountImgView.setOnClickListener(null);
    commentCountImgView = null;
    informationSpotView.setOnClickListener(null);
    informationSpotView = null;

    this.target = null;
  }
}

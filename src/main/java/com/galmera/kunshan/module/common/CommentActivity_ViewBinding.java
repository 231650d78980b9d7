/*
 * Fills a CommentActivity's five view fields from a root view, routes clicks on the send view to
 * onClickCommentSend, and undoes both on unbind. The send view is looked up once, cast into
 * live_comment_send, and kept in liveCommentSendView, so unbind can remove its listener after
 * nulling the activity fields. A second unbind throws.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.ClearableEditText;
import com.galmera.kunshan.widget.CustomEmptyView;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener; it is null after unbind.
   */
  private View liveCommentSendView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", PullToRefreshListView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    // If this lookup fails, Butter Knife's error names both the field and the method, since this
    // view serves both.
    View view = Utils.findRequiredView(source, R.id.live_comment_send, "field 'live_comment_send' and method 'onClickCommentSend'");
    target.live_comment_send = Utils.castView(view, R.id.live_comment_send, "field 'live_comment_send'", TextView.class);
    liveCommentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentSend(p0);
      }
    });
    target.live_comment_edit = Utils.findRequiredViewAsType(source, R.id.live_comment_edit, "field 'live_comment_edit'", ClearableEditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mCustomEmptyView = null;
    target.live_comment_send = null;
    target.live_comment_edit = null;

    // Removing the listener stops a later click from reaching onClickCommentSend, which reads
    // live_comment_edit, already null at this point.
    liveCommentSendView.setOnClickListener(null);
    liveCommentSendView = null;

    this.target = null;
  }
}

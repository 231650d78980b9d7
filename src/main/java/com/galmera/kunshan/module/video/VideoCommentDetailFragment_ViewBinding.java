/*
 * Binds the PullToRefreshListView found at R.id.recycle into the fragment's mRecyclerView. unbind
 * sets it back to null and throws if called a second time.
 */
package com.galmera.kunshan.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;

public class VideoCommentDetailFragment_ViewBinding<T extends VideoCommentDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCommentDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field keeps the name mRecyclerView but holds the pull-to-refresh list view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}

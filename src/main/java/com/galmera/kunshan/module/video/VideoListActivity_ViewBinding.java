/*
 * Binds VideoListActivity's list, toolbar and toolbar title from their ids. unbind sets all three
 * fields back to null and throws if called a second time. Each lookup throws if its view is
 * missing or has the wrong type.
 */
package com.galmera.kunshan.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoListView'", PullToRefreshListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mTootTitle holds the TextView with the toolbar_title id.
    target.mTootTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTootTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoListView = null;
    target.mToolbar = null;
    target.mTootTitle = null;

    this.target = null;
  }
}

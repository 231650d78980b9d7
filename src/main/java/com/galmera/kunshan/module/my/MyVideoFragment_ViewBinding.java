/*
 * Binds MyVideoFragment's grid and empty view from an inflated layout, and clears both fields
 * again on unbind.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class MyVideoFragment_ViewBinding<T extends MyVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mShitingLV = Utils.findRequiredViewAsType(source, R.id.shiting_lv, "field 'mShitingLV'", PullToRefreshGridView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShitingLV = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}

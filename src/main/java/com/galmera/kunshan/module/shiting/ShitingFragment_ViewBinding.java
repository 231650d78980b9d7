/*
 * Binds ShitingFragment's empty view and grid fields by id from the inflated root view when
 * constructed, and clears them again in unbind. Both lookups use findRequiredViewAsType, which
 * fails if a view with that id is missing or has a different type.
 */
package com.galmera.kunshan.module.shiting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class ShitingFragment_ViewBinding<T extends ShitingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShitingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    target.mShitingLV = Utils.findRequiredViewAsType(source, R.id.shiting_lv, "field 'mShitingLV'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once, because the target is cleared at the end; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomEmptyView = null;
    target.mShitingLV = null;

    this.target = null;
  }
}

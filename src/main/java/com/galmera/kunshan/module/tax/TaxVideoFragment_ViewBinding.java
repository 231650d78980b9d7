/*
 * Binds TaxVideoFragment's grid and empty view from the fragment_shiting ids. unbind sets both
 * fields back to null and may run only once per binding.
 */
package com.galmera.kunshan.module.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

/**
 * Hand-written ButterKnife 8.4 binding of TaxVideoFragment (the ids of fragment_shiting).
 */
public class TaxVideoFragment_ViewBinding<T extends TaxVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaxVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.mShitingLV = Utils.findRequiredViewAsType(source, R.id.shiting_lv, "field 'mShitingLV'", PullToRefreshGridView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShitingLV = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}

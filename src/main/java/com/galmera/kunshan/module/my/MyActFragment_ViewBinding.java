/*
 * Binds the fragment's empty view and pull-to-refresh list to their layout ids, and clears both
 * fields again on unbind.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class MyActFragment_ViewBinding<T extends MyActFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyActFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    target.find_act_lv = Utils.findRequiredViewAsType(source, R.id.find_act_lv, "field 'find_act_lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomEmptyView = null;
    target.find_act_lv = null;

    this.target = null;
  }
}

/*
 * Binds MyActActivity's pull-to-refresh list, toolbar and empty view by id into its fields,
 * throwing when a view is absent or has the wrong type. unbind must run once: it nulls the three
 * fields and the target, and a later call throws IllegalStateException. The ids and field names
 * match ActActivity's binding, so both layouts need the same three ids.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class MyActActivity_ViewBinding<T extends MyActActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyActActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.find_act_lv = Utils.findRequiredViewAsType(source, R.id.find_act_lv, "field 'find_act_lv'", PullToRefreshListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.find_act_lv = null;
    target.mToolbar = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}

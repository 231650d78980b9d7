/*
 * Looks up NewsFragment's pull-to-refresh list and its empty-state view in the fragment's root
 * view and assigns them to the fragment's fields. Each lookup is required, so a missing id or
 * wrong type throws at bind time. unbind nulls both fields and throws if called again.
 */
package com.galmera.kunshan.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXinwenToutiaoLV = Utils.findRequiredViewAsType(source, R.id.xinwen_toutiao_lv, "field 'mXinwenToutiaoLV'", PullToRefreshListView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to these views.
    target.mXinwenToutiaoLV = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}

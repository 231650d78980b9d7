/*
 * Binds the fragment's list and empty-view fields to views found by id under the given root view,
 * and sets them back to null on unbind.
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

public class MyNewsFragment_ViewBinding<T extends MyNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into the message.
    target.mXinwenToutiaoLV = Utils.findRequiredViewAsType(source, R.id.xinwen_toutiao_lv, "field 'mXinwenToutiaoLV'", PullToRefreshListView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXinwenToutiaoLV = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}

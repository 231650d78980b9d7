/*
 * Fills MyTaxQuestionFragment's empty-view and pull-to-refresh list fields from its layout and
 * clears them in unbind. No listeners are attached here, since the fragment registers its own
 * refresh and item-click listeners in initview.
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

public class MyTaxQuestionFragment_ViewBinding<T extends MyTaxQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTaxQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    target.mQuestionLV = Utils.findRequiredViewAsType(source, R.id.xinwen_toutiao_lv, "field 'mQuestionLV'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomEmptyView = null;
    target.mQuestionLV = null;

    this.target = null;
  }
}

/*
 * Connects TotalStationSearchActivity to its layout: six views are found by id and stored into the
 * activity's fields. The back view is found only to route its clicks to OnBack. unbind clears
 * those fields and the back listener, and can run only once.
 */
package com.galmera.kunshan.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;

public class TotalStationSearchActivity_ViewBinding<T extends TotalStationSearchActivity> implements Unbinder {
  protected T target;

  private View searchBackView;
  @UiThread
  public TotalStationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.iv_search_data_list, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_search_loading, "field 'mLoadingView'", ImageView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mSearchBtn'", ImageView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSearchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'mSearchTextClear'", ImageView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    View view;
    // The back view has no field in the activity, so it is kept only in searchBackView, which lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'OnBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;
    target.mLoadingView = null;
    target.mSearchBtn = null;
    target.mSearchEdit = null;
    target.mSearchTextClear = null;
    target.mSearchLayout = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;

    this.target = null;
  }
}

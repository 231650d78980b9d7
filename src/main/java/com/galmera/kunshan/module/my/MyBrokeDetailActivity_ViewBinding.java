/*
 * Assigns the detail screen's toolbar, image grid and four text fields, found under the given root
 * view, to the target activity. It sets no listeners, so unbind only has to null these fields and
 * drop the target. A second unbind throws.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class MyBrokeDetailActivity_ViewBinding<T extends MyBrokeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBrokeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_img, "field 'gridView'", GridView.class);
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", EditText.class);
    target.report_desc = Utils.findRequiredViewAsType(source, R.id.report_desc, "field 'report_desc'", EditText.class);
    target.report_name = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'report_name'", EditText.class);
    target.report_phone = Utils.findRequiredViewAsType(source, R.id.report_phone, "field 'report_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.gridView = null;
    target.report_title = null;
    target.report_desc = null;
    target.report_name = null;
    target.report_phone = null;

    this.target = null;
  }
}

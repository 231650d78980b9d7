/*
 * Binds ReportActivity's toolbar, image grid and four ClearableEditText inputs, and routes taps on
 * the report button to onClickReport with the tapped view. The constructor assigns fields on the
 * target and keeps the button privately, since the activity has no field for it. unbind() nulls
 * each field, removes the button listener and clears target; it throws if called twice.
 */
package com.galmera.kunshan.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.ClearableEditText;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View btnReportView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field name differs from its layout id gridView_img; the quoted text only names the field
    // in the lookup's failure message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_img, "field 'gridView'", GridView.class);
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", ClearableEditText.class);
    target.report_desc = Utils.findRequiredViewAsType(source, R.id.report_desc, "field 'report_desc'", ClearableEditText.class);
    target.report_name = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'report_name'", ClearableEditText.class);
    target.report_phone = Utils.findRequiredViewAsType(source, R.id.report_phone, "field 'report_phone'", ClearableEditText.class);
    // Fetched untyped because only the click listener needs it.
    View view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClickReport'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.gridView = null;
    target.report_title = null;
    target.report_desc = null;
    target.report_name = null;
    target.report_phone = null;

    // Clearing the listener lets the button drop its reference to the activity.
    btnReportView.setOnClickListener(null);
    btnReportView = null;

    this.target = null;
  }
}

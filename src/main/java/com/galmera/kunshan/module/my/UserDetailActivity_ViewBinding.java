/*
 * Binds UserDetailActivity's toolbar, image grid and four edit fields from its layout, and routes
 * taps on the submit button to onClickSubmit. The constructor fills the fields. unbind nulls them,
 * detaches the click listener and may run only once.
 */
package com.galmera.kunshan.module.my;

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

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View submitView;

  @UiThread
  public UserDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.gridView =   Utils.findRequiredViewAsType(source, R.id.gridView_img, "field 'gridView'",GridView.class);
    target.user_detail_name =   Utils.findRequiredViewAsType(source, R.id.user_detail_name, "field 'user_detail_name'",ClearableEditText.class);
    target.user_detail_mobile =   Utils.findRequiredViewAsType(source, R.id.user_detail_mobile, "field 'user_detail_mobile'",ClearableEditText.class);
    target.user_detail_email =   Utils.findRequiredViewAsType(source, R.id.user_detail_email, "field 'user_detail_email'",ClearableEditText.class);
    target.user_detail_qq =   Utils.findRequiredViewAsType(source, R.id.user_detail_qq, "field 'user_detail_qq'",ClearableEditText.class);
    View view;
    // The message string names the method this view serves, for the error raised if the button is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // reaches onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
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
    target.user_detail_name = null;
    target.user_detail_mobile = null;
    target.user_detail_email = null;
    target.user_detail_qq = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

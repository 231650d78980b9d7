/*
 * Ties the login layout's views to a LoginActivity from construction until unbind. The constructor
 * fills the activity's view fields and installs the click listeners. The two clicked views are
 * kept here only so that unbind can detach those listeners again. After unbind the activity's view
 * fields are null and this binding cannot be used again.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.ClearableEditText;

/**
 * Binds the login form's toolbar and two text fields and routes the login button and the register
 * link to onClickLogin and onClickRegister.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131558558;

  private View view2131558559;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the layout lacks the view,
    // so a missing ID fails as soon as the screen binds.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ClearableEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view2131558558 = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has passed on, so a
    // quick double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131558559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.et_username = null;
    target.et_password = null;

    view2131558558.setOnClickListener(null);
    view2131558558 = null;
    view2131558559.setOnClickListener(null);
    view2131558559 = null;

    this.target = null;
  }
}

/*
 * Connects MyChangePasswordActivity's annotated fields to views under a given root and sends
 * submit-button clicks to onClickSubmit; unbind reverses all of it. The constructor looks up each
 * view by ID through Butter Knife's Utils, which throws when a view is missing or of the wrong
 * type. It keeps the submit view so its listener can be removed later. unbind works only once,
 * because it clears target.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.ClearableEditText;

public class MyChangePasswordActivity_ViewBinding<T extends MyChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btn_submit so unbind can still reach the view after nulling the
   * target's fields.
   */
  private View btnSubmitView;

  @UiThread
  public MyChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is still
    // being handled, which limits duplicate submits from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.my_oldpassword = Utils.findRequiredViewAsType(source, R.id.my_oldpassword, "field 'my_oldpassword'", ClearableEditText.class);
    target.my_newpassword = Utils.findRequiredViewAsType(source, R.id.my_newpassword, "field 'my_newpassword'", ClearableEditText.class);
    target.my_newpassword_rep = Utils.findRequiredViewAsType(source, R.id.my_newpassword_rep, "field 'my_newpassword_rep'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.btn_submit = null;
    target.my_oldpassword = null;
    target.my_newpassword = null;
    target.my_newpassword_rep = null;

    // Dropping the listener releases the anonymous class, which holds a reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}

/*
 * The constructor looks the views up in the inflated source and attaches the click handler. unbind
 * undoes each of these steps and may be called only once.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

/**
 * Binds the toolbar of MySafeActivity and routes the change-password button to
 * onClickChangePassword.
 */
public class MySafeActivity_ViewBinding<T extends MySafeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can detach its click listener, which holds a reference to target.
   */
  private View view2131558633;

  @UiThread
  public MySafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClickChangePassword'");
    view2131558633 = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has come round once. A
    // fast double tap therefore calls onClickChangePassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    view2131558633.setOnClickListener(null);
    view2131558633 = null;

    this.target = null;
  }
}

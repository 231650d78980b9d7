/*
 * Fills ActSignUpActivity's toolbar, title and time fields from the given view and wires the
 * sign-up button to signUpClick, passing the tapped view. The button is kept in a field so unbind
 * can remove its listener. unbind then clears the three fields and the target, and calling it a
 * second time throws IllegalStateException.
 */
package com.galmera.kunshan.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class ActSignUpActivity_ViewBinding<T extends ActSignUpActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the sign-up button from the constructor until unbind, which needs it to detach the
   * listener.
   */
  private View view2131624060;

  @UiThread
  public ActSignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.act_detail_title = Utils.findRequiredViewAsType(source, R.id.act_detail_title, "field 'act_detail_title'", TextView.class);
    target.act_detail_time = Utils.findRequiredViewAsType(source, R.id.act_detail_time, "field 'act_detail_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'signUpClick'");
    view2131624060 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches signUpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.act_detail_title = null;
    target.act_detail_time = null;

    // Detaching the listener drops the button's reference to the callback that holds target.
    view2131624060.setOnClickListener(null);
    view2131624060 = null;

    this.target = null;
  }
}

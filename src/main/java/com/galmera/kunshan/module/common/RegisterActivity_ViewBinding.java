/*
 * Binds RegisterActivity's toolbar and four ClearableEditText fields from the inflated layout and
 * forwards taps on the register button to onClickRegister. The constructor sets the fields and
 * listener, and unbind clears them and the target, throwing if called a second time.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only so unbind can take the click listener off the register button, which has no field
   * of its own in the activity.
   */
  private View view2131558562;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ClearableEditText.class);
    // The field et_phone is bound to the view with id et_phone; renaming either side must keep
    // this pairing.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearableEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", ClearableEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearableEditText.class);
    View view;
    // The register button is bound for its click method alone, so the lookup message mentions only
    // 'onClickRegister' and no target field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    view2131558562 = view;
    // Repeat clicks delivered before the main thread moves on are ignored, so one rapid double tap
    // calls onClickRegister once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_password = null;

    // Removing the listener releases the anonymous listener's reference to target before the
    // stored view itself is dropped.
    view2131558562.setOnClickListener(null);
    view2131558562 = null;

    this.target = null;
  }
}

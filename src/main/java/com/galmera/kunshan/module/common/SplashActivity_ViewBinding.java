/*
 * Binds the splash screen's root RelativeLayout and its item_type_more TextView from the given
 * view into the target's fields. On unbind it clears them again, so the activity keeps no view
 * references afterwards.
 */
package com.galmera.kunshan.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splash_rl = Utils.findRequiredViewAsType(source, R.id.splash_rl, "field 'splash_rl'", RelativeLayout.class);
    target.item_type_more = Utils.findRequiredViewAsType(source, R.id.item_type_more, "field 'item_type_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because it nulls target at the end; a second call finds null here
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash_rl = null;
    target.item_type_more = null;

    this.target = null;
  }
}

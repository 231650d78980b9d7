/*
 * Binds the views of the activity detail screen to fields of an ActDetailActivity and wires its
 * sign-up button to target.signUpClick(). The constructor looks up each view by id in the source
 * view and assigns it to the target. It also keeps the button privately so unbind() can later
 * detach its listener. unbind() nulls every assigned field and the stored target, so it can
 * succeed only once after construction.
 */
package com.galmera.kunshan.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class ActDetailActivity_ViewBinding<T extends ActDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the target's own btn_sign_up field is
   * cleared separately.
   */
  private View signUpView;

  @UiThread
  public ActDetailActivity_ViewBinding(final T target, View source) {

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.act_detail_img = Utils.findRequiredViewAsType(source, R.id.act_detail_img, "field 'act_detail_img'", ImageView.class);
    target.act_detail_name = Utils.findRequiredViewAsType(source, R.id.act_detail_name, "field 'act_detail_name'", TextView.class);
    target.act_detail_reporttime = Utils.findRequiredViewAsType(source, R.id.act_detail_reporttime, "field 'act_detail_reporttime'", TextView.class);
    target.act_detail_desc = Utils.findRequiredViewAsType(source, R.id.act_detail_desc, "field 'act_detail_desc'", TextView.class);
    target.act_detail_time = Utils.findRequiredViewAsType(source, R.id.act_detail_time, "field 'act_detail_time'", TextView.class);
    target.act_detail_address = Utils.findRequiredViewAsType(source, R.id.act_detail_address, "field 'act_detail_address'", TextView.class);
    target.act_detail_hotline = Utils.findRequiredViewAsType(source, R.id.act_detail_hotline, "field 'act_detail_hotline'", TextView.class);
    target.act_detail_title = Utils.findRequiredViewAsType(source, R.id.act_detail_title, "field 'act_detail_title'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped once
    // and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btn_sign_up' and method 'signUpClick'");
    target.btn_sign_up = Utils.castView(view, R.id.btn_sign_up, "field 'btn_sign_up'", Button.class);
    signUpView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, then calls
    // signUpClick with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.act_detail_img = null;
    target.act_detail_name = null;
    target.act_detail_reporttime = null;
    target.act_detail_desc = null;
    target.act_detail_time = null;
    target.act_detail_address = null;
    target.act_detail_hotline = null;
    target.act_detail_title = null;
    target.btn_sign_up = null;

    // Removing the listener drops the anonymous class's captured target, so the button no longer
    // keeps the activity reachable.
    signUpView.setOnClickListener(null);
    signUpView = null;

    this.target = null;
  }
}

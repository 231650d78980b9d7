/*
 * Each lookup fails at once when an id is missing or the view has another type, so the layout must
 * contain all four ids. The submit button is kept in a field until unbind, which removes its click
 * listener and nulls it together with the two text fields, the toolbar and the target. unbind
 * works once; calling it again throws IllegalStateException.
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
import com.galmera.kunshan.widget.ClearableEditText;

/**
 * Binds the toolbar and the two feedback fields of MyAdviceActivity and routes the submit button
 * to onClickSubmit.
 */
public class MyAdviceActivity_ViewBinding<T extends MyAdviceActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the submit button; unbind needs it to detach the listener.
   */
  private View view2131558620;

  @UiThread
  public MyAdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.my_adv_detail = Utils.findRequiredViewAsType(source, R.id.my_adv_detail, "field 'my_adv_detail'", ClearableEditText.class);
    target.my_adv_connect = Utils.findRequiredViewAsType(source, R.id.my_adv_connect, "field 'my_adv_connect'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.my_adv_submit, "method 'onClickSubmit'");
    view2131558620 = view;
    // The debouncing listener ignores clicks until its posted re-enable runs, so a quick double
    // tap reaches onClickSubmit once. The clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.my_adv_detail = null;
    target.my_adv_connect = null;

    // Detaching the listener releases the button's reference to the callback holding target before
    // the field itself is cleared.
    view2131558620.setOnClickListener(null);
    view2131558620 = null;

    this.target = null;
  }
}

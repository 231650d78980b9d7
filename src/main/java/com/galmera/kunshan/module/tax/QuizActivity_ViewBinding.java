/*
 * Connects QuizActivity's fields and click handlers to its layout. The constructor looks up each
 * view by id and stores it in the target. The two buttons also get click listeners that call
 * onClikcOptions and onClickReport. unbind clears the fields, removes those listeners and drops
 * the target, and a second call throws.
 */
package com.galmera.kunshan.module.tax;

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

public class QuizActivity_ViewBinding<T extends QuizActivity> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept here so unbind can remove their click listeners after the
   * target's fields are cleared.
   */
  private View view2131558649;

  private View view2131558652;

  @UiThread
  public QuizActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.quiz_title = Utils.findRequiredViewAsType(source, R.id.quiz_title, "field 'quiz_title'", ClearableEditText.class);
    target.quiz_desc = Utils.findRequiredViewAsType(source, R.id.quiz_desc, "field 'quiz_desc'", ClearableEditText.class);
    // findRequiredView fails if the id is absent. castView then checks the type before the button
    // is stored in the target.
    view = Utils.findRequiredView(source, R.id.btn_Options, "field 'btn_Options' and method 'onClikcOptions'");
    target.btn_Options = Utils.castView(view, R.id.btn_Options, "field 'btn_Options'", Button.class);
    view2131558649 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikcOptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'onClickReport'");
    target.btn_report = Utils.castView(view, R.id.btn_report, "field 'btn_report'", Button.class);
    view2131558652 = view;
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
    target.quiz_title = null;
    target.quiz_desc = null;
    target.btn_Options = null;
    target.btn_report = null;

    // Removing the listeners drops the anonymous classes that hold target, so the activity is no
    // longer reachable through these views.
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131558652.setOnClickListener(null);
    view2131558652 = null;

    this.target = null;
  }
}

/*
 * Connects QuestionDetailActivity's view fields to the views of its layout. The constructor looks
 * up each view by id in source and stores it in the target's field. unbind clears those fields and
 * the target, and it may run only once for each binding.
 */
package com.galmera.kunshan.module.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.quesiton_title = Utils.findRequiredViewAsType(source, R.id.quesiton_title, "field 'quesiton_title'", TextView.class);
    target.item_user_avatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'item_user_avatar'", ImageView.class);
    target.item_user_name = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'item_user_name'", TextView.class);
    target.item_user_sex = Utils.findRequiredViewAsType(source, R.id.item_user_sex, "field 'item_user_sex'", ImageView.class);
    target.question_desc = Utils.findRequiredViewAsType(source, R.id.question_desc, "field 'question_desc'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.tax_question_recyclerView = Utils.findRequiredViewAsType(source, R.id.tax_question_recyclerView, "field 'tax_question_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.quesiton_title = null;
    target.item_user_avatar = null;
    target.item_user_name = null;
    target.item_user_sex = null;
    target.question_desc = null;
    target.item_time = null;
    target.tax_question_recyclerView = null;

    this.target = null;
  }
}

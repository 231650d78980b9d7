/*
 * Binds the tax list screen's views into a TaxListActivity, or any subclass through T, and routes
 * taps on the quiz label and the search image to the activity's handlers. The constructor looks up
 * each view by id in source. ButterKnife's Utils throws if a view is missing or has the wrong
 * type. unbind clears the same fields and detaches both listeners, and it may run only once per
 * binding.
 */
package com.galmera.kunshan.module.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.R;

/**
 * Hand-written ButterKnife 8.4 binding of TaxListActivity; it also binds its three sections.
 */
public class TaxListActivity_ViewBinding<T extends TaxListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the search click listener.
   */
  private View viewSearchImg;

  private View viewQuiz;

  @UiThread
  public TaxListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.tax_search_edit, "field 'mSearchEdit'", EditText.class);
    // tax_quiz is both a field and a click target, so it is found once untyped and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tax_quiz, "field 'mQuiz' and method 'onClickQuiz'");
    target.mQuiz = Utils.castView(view, R.id.tax_quiz, "field 'mQuiz'", TextView.class);
    viewQuiz = view;
    // DebouncingOnClickListener ignores a second tap that lands before the first one has been
    // handled, so onClickQuiz does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuiz();
      }
    });
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tax_search_img, "method 'onClickSearch'");
    viewSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mSearchEdit = null;
    target.mQuiz = null;
    target.mSlidingTab = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewQuiz.setOnClickListener(null);
    viewQuiz = null;
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;

    this.target = null;
  }
}

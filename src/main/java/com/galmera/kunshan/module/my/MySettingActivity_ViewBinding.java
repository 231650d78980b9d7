/*
 * Connects a MySettingActivity to its layout. The constructor looks up the toolbar and cache-size
 * views into the activity's fields, then gives each of the four setting rows a click listener that
 * forwards to the matching onClick method. unbind undoes all of it and may run only once, because
 * a second call throws.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the security row's listener; the next three fields do the same for
   * the cache, advice and about rows.
   */
  private View view2131558626;

  private View view2131558628;

  private View view2131558630;

  private View view2131558631;

  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A lookup fails, naming the quoted field, when the id is absent from source or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.my_cache_size = Utils.findRequiredViewAsType(source, R.id.my_cache_size, "field 'my_cache_size'", TextView.class);
    view2131558626 = Utils.findRequiredView(source, R.id.layout_my_safe, "method 'onClickSafe'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open two screens.
    view2131558626.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    view2131558628 = Utils.findRequiredView(source, R.id.layout_my_cache, "method 'onClickCache'");
    view2131558628.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCache(p0);
      }
    });
    view2131558630 = Utils.findRequiredView(source, R.id.layout_my_adv, "method 'onClickAdv'");
    view2131558630.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdv(p0);
      }
    });
    view2131558631 = Utils.findRequiredView(source, R.id.layout_my_about, "method 'onClickAbout'");
    view2131558631.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; otherwise every field and listener is cleared so the
    // activity and its views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.my_cache_size = null;

    view2131558626.setOnClickListener(null);
    view2131558626 = null;
    view2131558628.setOnClickListener(null);
    view2131558628 = null;
    view2131558630.setOnClickListener(null);
    view2131558630 = null;
    view2131558631.setOnClickListener(null);
    view2131558631 = null;

    this.target = null;
  }
}

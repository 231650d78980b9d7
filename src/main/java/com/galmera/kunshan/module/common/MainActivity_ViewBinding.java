/*
 * Fills MainActivity's pager, radio group and five radio-button fields from the inflated layout,
 * then loads five selector drawables into further fields using the resources and theme of the
 * source view's context. There are no click bindings here, so unbind only has to clear the view
 * fields and the target.
 */
package com.galmera.kunshan.module.common;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException right here, with the
    // quoted field name in the message.
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'contentViewPager'", NoScrollViewPager.class);
    target.contentradiogroup = Utils.findRequiredViewAsType(source, R.id.content_radiogroup, "field 'contentradiogroup'", RadioGroup.class);
    target.rbZiXun = Utils.findRequiredViewAsType(source, R.id.rb_zixun, "field 'rbZiXun'", RadioButton.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rbPaike = Utils.findRequiredViewAsType(source, R.id.rb_paike, "field 'rbPaike'", RadioButton.class);
    target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);

    // The theme is passed along with the resources so that selector drawables referring to theme
    // attributes resolve against the theme of the context that owns source.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.drawableZiXun = Utils.getDrawable(res, theme, R.drawable.content_xinwen_selector);
    target.drawableVideo = Utils.getDrawable(res, theme, R.drawable.content_shiting_selector);
    target.drawablePaike = Utils.getDrawable(res, theme, R.drawable.content_paike_selector);
    target.drawableFind = Utils.getDrawable(res, theme, R.drawable.content_find_selector);
    target.drawableMy = Utils.getDrawable(res, theme, R.drawable.content_my_selector);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the drawable fields set in the constructor keep their values
    // after unbind.
    target.contentViewPager = null;
    target.contentradiogroup = null;
    target.rbZiXun = null;
    target.rbVideo = null;
    target.rbPaike = null;
    target.rbFind = null;
    target.rbMy = null;

    this.target = null;
  }
}

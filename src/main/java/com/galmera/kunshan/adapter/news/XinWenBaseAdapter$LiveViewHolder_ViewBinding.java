/*
 * Fills the image, title and digest fields of a LiveViewHolder from a row view, and clears them on
 * unbind.
 */
package com.galmera.kunshan.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class XinWenBaseAdapter$LiveViewHolder_ViewBinding<T extends XinWenBaseAdapter.LiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinWenBaseAdapter$LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in source with the named widget type, or the lookup throws and the holder
    // cannot be built. A layout used with this holder therefore needs toutiaozb_imgsrc,
    // toutiaozb_title and toutiaozb_digest.
    target.toutiaozb_imagesrc = Utils.findRequiredViewAsType(source, R.id.toutiaozb_imgsrc, "field 'toutiaozb_imagesrc'", ImageView.class);
    target.toutiaozb_title = Utils.findRequiredViewAsType(source, R.id.toutiaozb_title, "field 'toutiaozb_title'", TextView.class);
    target.toutiaozb_digest = Utils.findRequiredViewAsType(source, R.id.toutiaozb_digest, "field 'toutiaozb_digest'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Clearing twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaozb_imagesrc = null;
    target.toutiaozb_title = null;
    target.toutiaozb_digest = null;

    this.target = null;
  }
}

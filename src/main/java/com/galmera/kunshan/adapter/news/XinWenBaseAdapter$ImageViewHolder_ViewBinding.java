/*
 * Fills the five view fields of a multi-photo news row holder from a row view: two text views and
 * three image views. It clears them on unbind so the holder no longer keeps the widgets.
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

public class XinWenBaseAdapter$ImageViewHolder_ViewBinding<T extends XinWenBaseAdapter.ImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinWenBaseAdapter$ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.toutiaodt_title = Utils.findRequiredViewAsType(source, R.id.toutiaodt_title, "field 'toutiaodt_title'", TextView.class);
    target.toutiaodt_dread = Utils.findRequiredViewAsType(source, R.id.toutiaodt_dread, "field 'toutiaodt_dread'", TextView.class);
    // The three image slots bind ids toutiaodt_imgsrc1 to 3 in order. The adapter loads photos 0,
    // 1 and 2 of an item into them, so swapping ids here swaps the pictures shown.
    target.toutiaodt_imagesrc1 = Utils.findRequiredViewAsType(source, R.id.toutiaodt_imgsrc1, "field 'toutiaodt_imagesrc1'", ImageView.class);
    target.toutiaodt_imagesrc2 = Utils.findRequiredViewAsType(source, R.id.toutiaodt_imgsrc2, "field 'toutiaodt_imagesrc2'", ImageView.class);
    target.toutiaodt_imagesrc3 = Utils.findRequiredViewAsType(source, R.id.toutiaodt_imgsrc3, "field 'toutiaodt_imagesrc3'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaodt_title = null;
    target.toutiaodt_dread = null;
    target.toutiaodt_imagesrc1 = null;
    target.toutiaodt_imagesrc2 = null;
    target.toutiaodt_imagesrc3 = null;

    this.target = null;
  }
}

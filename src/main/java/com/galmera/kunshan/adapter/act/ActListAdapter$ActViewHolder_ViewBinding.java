/*
 * Wires the views of one activity-list row into an ActViewHolder and later releases them. The
 * constructor looks up each view by id inside source and assigns it to the matching holder field.
 * unbind nulls those fields and drops the target, and can succeed only once per binding.
 */
package com.galmera.kunshan.adapter.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class ActListAdapter$ActViewHolder_ViewBinding<T extends ActListAdapter.ActViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActListAdapter$ActViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is of
    // another type, so the row layout must contain all seven views.
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_desc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'item_desc'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", TextView.class);
    target.item_activityNum = Utils.findRequiredViewAsType(source, R.id.item_activityNum, "field 'item_activityNum'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already cleared below, and throws instead of returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_img = null;
    target.item_title = null;
    target.item_desc = null;
    target.item_time = null;
    target.item_address = null;
    target.item_activityNum = null;
    target.card_view = null;

    this.target = null;
  }
}

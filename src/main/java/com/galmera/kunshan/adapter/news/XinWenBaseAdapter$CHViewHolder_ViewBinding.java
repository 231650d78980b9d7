/*
 * Fills the three text-view fields of a text-only news row holder from a row view, and clears them
 * again when unbound.
 */
package com.galmera.kunshan.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class XinWenBaseAdapter$CHViewHolder_ViewBinding<T extends XinWenBaseAdapter.CHViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinWenBaseAdapter$CHViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is not a TextView, so the row layout
    // must hold all three ids.
    target.toutiaop_title = Utils.findRequiredViewAsType(source, R.id.toutiaop_title, "field 'toutiaop_title'", TextView.class);
    target.toutiaop_digest = Utils.findRequiredViewAsType(source, R.id.toutiaop_digest, "field 'toutiaop_digest'", TextView.class);
    target.toutiaop_dread = Utils.findRequiredViewAsType(source, R.id.toutiaop_dread, "field 'toutiaop_dread'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding clears once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaop_title = null;
    target.toutiaop_digest = null;
    target.toutiaop_dread = null;

    this.target = null;
  }
}

/*
 * Binds the four views of a vote-list row into a NormalViewHolder and releases them again. The
 * constructor looks up each view by id in source and fails if one is absent or of another type.
 * unbind nulls the fields and the target, and a second call throws.
 */
package com.galmera.kunshan.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class VoteListAdapter$NormalViewHolder_ViewBinding<T extends VoteListAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoteListAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field toutiaop_imagesrc is filled from the id toutiaop_imgsrc; renaming either side must
    // keep this pairing.
    target.toutiaop_imagesrc = Utils.findRequiredViewAsType(source, R.id.toutiaop_imgsrc, "field 'toutiaop_imagesrc'", ImageView.class);
    target.toutiaop_title = Utils.findRequiredViewAsType(source, R.id.toutiaop_title, "field 'toutiaop_title'", TextView.class);
    target.toutiaop_digest = Utils.findRequiredViewAsType(source, R.id.toutiaop_digest, "field 'toutiaop_digest'", TextView.class);
    target.toutiaop_dread = Utils.findRequiredViewAsType(source, R.id.toutiaop_dread, "field 'toutiaop_dread'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaop_imagesrc = null;
    target.toutiaop_title = null;
    target.toutiaop_digest = null;
    target.toutiaop_dread = null;

    this.target = null;
  }
}

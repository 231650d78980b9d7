/*
 * Fills the image and three text fields of a video news row holder from a row view, and clears
 * them on unbind. The adapter also sets a custom font on the title once the holder is built.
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

public class XinWenBaseAdapter$VideoViewHolder_ViewBinding<T extends XinWenBaseAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinWenBaseAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.toutiaovd_imgsrc = Utils.findRequiredViewAsType(source, R.id.toutiaovd_imgsrc, "field 'toutiaovd_imgsrc'", ImageView.class);
    target.toutiaovd_title = Utils.findRequiredViewAsType(source, R.id.toutiaovd_title, "field 'toutiaovd_title'", TextView.class);
    target.toutiaovd_digest = Utils.findRequiredViewAsType(source, R.id.toutiaovd_digest, "field 'toutiaovd_digest'", TextView.class);
    // This field reuses the id toutiaop_dread that other row types bind. The lookup stays scoped
    // to this row's source view, so the shared id does not clash.
    target.toutiaop_dread = Utils.findRequiredViewAsType(source, R.id.toutiaop_dread, "field 'toutiaop_dread'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaovd_imgsrc = null;
    target.toutiaovd_title = null;
    target.toutiaovd_digest = null;
    target.toutiaop_dread = null;

    this.target = null;
  }
}

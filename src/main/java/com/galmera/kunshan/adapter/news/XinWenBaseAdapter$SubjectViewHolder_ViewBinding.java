/*
 * Fills the image, title and digest fields of a subject news row holder from a row view, and
 * clears them on unbind. The adapter fills the title, the digest and the first photo.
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

public class XinWenBaseAdapter$SubjectViewHolder_ViewBinding<T extends XinWenBaseAdapter.SubjectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinWenBaseAdapter$SubjectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a widget of the wrong type makes the lookup throw, so the subject row layout
    // must define all three ids.
    target.toutiaozt_imagesrc = Utils.findRequiredViewAsType(source, R.id.toutiaozt_imgsrc, "field 'toutiaozt_imagesrc'", ImageView.class);
    target.toutiaozt_title = Utils.findRequiredViewAsType(source, R.id.toutiaozt_title, "field 'toutiaozt_title'", TextView.class);
    target.toutiaozt_digest = Utils.findRequiredViewAsType(source, R.id.toutiaozt_digest, "field 'toutiaozt_digest'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toutiaozt_imagesrc = null;
    target.toutiaozt_title = null;
    target.toutiaozt_digest = null;

    this.target = null;
  }
}

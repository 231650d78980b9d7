/*
 * Connects a ShitingViewHolder's five view fields to the views with matching ids inside one
 * inflated row, and clears them again later. ButterKnife.bind in the holder's constructor builds
 * this binding, and unbind may run only once.
 */
package com.galmera.kunshan.adapter.shiting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class ShitingBaseAdapter$ShitingViewHolder_ViewBinding<T extends ShitingBaseAdapter.ShitingViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public ShitingBaseAdapter$ShitingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named type, so a layout
    // missing any of these ids fails as soon as the row is created.
    target.mShitingLV = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'mShitingLV'", RelativeLayout.class);
    target.mVideoPic = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mVideoPic'", ImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.item_play, "field 'mVideoPlayNum'", TextView.class);
    target.mVideoReviewNum = Utils.findRequiredViewAsType(source, R.id.item_review, "field 'mVideoReviewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShitingLV = null;
    target.mVideoPic = null;
    target.mVideoTitle = null;
    target.mVideoPlayNum = null;
    target.mVideoReviewNum = null;

    this.target = null;
  }
}

/*
 * Assigns the fragment's recycler view from the inflated layout and fails, naming mRecyclerView,
 * if the id is missing or the view has another type. unbind clears the field and target, and
 * throws if called a second time.
 */
package com.galmera.kunshan.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class NewsVideoFragment_ViewBinding<T extends NewsVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_video_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}

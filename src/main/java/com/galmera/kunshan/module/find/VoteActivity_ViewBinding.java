/*
 * Looks up VoteActivity's toolbar, toolbar title and pull-to-refresh vote list in the given view
 * and stores them in the activity's fields. It fails at once if any id is absent or the view has
 * another type. unbind nulls those three fields and the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.galmera.kunshan.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoteActivity_ViewBinding<T extends VoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTootTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTootTitle'", TextView.class);
    target.mVoteListView = Utils.findRequiredViewAsType(source, R.id.vote_list, "field 'mVoteListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTootTitle = null;
    target.mVoteListView = null;

    this.target = null;
  }
}

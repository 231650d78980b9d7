/*
 * Binds MyFragment's four view fields and nine click handlers to the views of a given layout, and
 * undoes this in unbind. The constructor looks up each view by id and throws if a required view is
 * missing or has the wrong type. Each handler is wrapped in a DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. Each clicked view is kept in its own field so unbind can detach
 * its listener. unbind may run only once, because it clears target.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind clears it, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Nine clicked views are kept for unbind; the logout button and avatar are also stored in the
   * fragment, while the seven row layouts are kept only here.
   */
  private View view2131558760;

  private View view2131558741;

  private View view2131558745;

  private View view2131558755;

  private View view2131558757;

  private View view2131558751;

  private View view2131558747;

  private View view2131558749;

  private View view2131558753;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clicked view before it is copied to its own field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_Logout, "field 'btn_Logout' and method 'onClickLogout'");
    // castView throws unless the found view is a Button.
    target.btn_Logout = Utils.castView(view, R.id.btn_Logout, "field 'btn_Logout'", Button.class);
    view2131558760 = view;
    // The click is forwarded to the fragment passed in, together with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_user_avatar, "field 'toolbar_user_avatar' and method 'onClickToolbar'");
    target.toolbar_user_avatar = Utils.castView(view, R.id.toolbar_user_avatar, "field 'toolbar_user_avatar'", CircleImageView.class);
    view2131558741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    // Row layouts have no field in the fragment; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.layout_my_act, "method 'onClickAct'");
    view2131558745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_shop, "method 'onClickShop'");
    view2131558755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_setting, "method 'onClickSetting'");
    view2131558757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_collection, "method 'onClickCollection'");
    view2131558751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_paike, "method 'onClickMyPaike'");
    view2131558747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPaike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_broke, "method 'onClickMyBroke'");
    view2131558749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyBroke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_interaction, "method 'onClickInteraction'");
    view2131558753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInteraction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields become null, so they no longer point at the views of this layout.
    target.mToolbar = null;
    target.btn_Logout = null;
    target.user_name = null;
    target.toolbar_user_avatar = null;

    // Each listener is removed before its field is nulled, so the views stop calling into the
    // fragment.
    view2131558760.setOnClickListener(null);
    view2131558760 = null;
    view2131558741.setOnClickListener(null);
    view2131558741 = null;
    view2131558745.setOnClickListener(null);
    view2131558745 = null;
    view2131558755.setOnClickListener(null);
    view2131558755 = null;
    view2131558757.setOnClickListener(null);
    view2131558757 = null;
    view2131558751.setOnClickListener(null);
    view2131558751 = null;
    view2131558747.setOnClickListener(null);
    view2131558747 = null;
    view2131558749.setOnClickListener(null);
    view2131558749 = null;
    view2131558753.setOnClickListener(null);
    view2131558753 = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}

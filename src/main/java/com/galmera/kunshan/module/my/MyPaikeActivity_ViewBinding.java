/*
 * Assigns MyPaikeActivity's annotated view fields from views found under a root view, and routes
 * clicks on the select and delete buttons to onClickSelect and onClickDelete. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.galmera.kunshan.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class MyPaikeActivity_ViewBinding<T extends MyPaikeActivity> implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131558611;
    private View view2131558612;

    @UiThread
    public MyPaikeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing under source or has another type; the quoted text names the
        // field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.my_paike_lv = Utils.findRequiredViewAsType(source, R.id.my_paike_lv, "field 'my_paike_lv'", PullToRefreshListView.class);
        target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);

        target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);

        View view;
        // One lookup serves both as the field value and as the view that receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_select, "field 'btn_select' and method 'onClickSelect'");
        target.btn_select = Utils.castView(view, R.id.btn_select, "field 'btn_select'", Button.class);
        view2131558611 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelect(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClickDelete'");
        target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
        view2131558612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.my_paike_lv = null;
        target.mCustomEmptyView = null;

        target.btn_ll = null;
        target.btn_select = null;
        target.btn_delete = null;

        // Clearing the listeners drops the references to target held by the anonymous listeners.
        view2131558611.setOnClickListener(null);
        view2131558611 = null;
        view2131558612.setOnClickListener(null);
        view2131558612 = null;

        this.target = null;
    }
}

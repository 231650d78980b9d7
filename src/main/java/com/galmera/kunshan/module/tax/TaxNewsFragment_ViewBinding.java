/*
 * Connects a TaxNewsFragment to its views: the constructor finds the empty view and the
 * pull-to-refresh list in the source view by ID and assigns them to the fragment's fields, and
 * unbind clears them again.
 */
package com.galmera.kunshan.module.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CustomEmptyView;

public class TaxNewsFragment_ViewBinding<T extends TaxNewsFragment> implements Unbinder {

    protected T target;

    @UiThread
    public TaxNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
        target.mXinwenToutiaoLV = Utils.findRequiredViewAsType(source, R.id.xinwen_toutiao_lv, "field 'mXinwenToutiaoLV'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCustomEmptyView = null;
        target.mXinwenToutiaoLV = null;

        this.target = null;
    }
}

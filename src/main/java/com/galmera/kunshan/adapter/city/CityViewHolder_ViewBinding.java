/*
 * Looks up the four views of a city row by id and stores them in the holder's fields, then nulls
 * them again on unbind.
 */
package com.galmera.kunshan.adapter.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

/**
 * ButterKnife binding that fills the city row holder's four view fields from the inflated row.
 */
public class CityViewHolder_ViewBinding<T extends CityViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CityViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view is not of
        // the given class; the quoted field name goes into that message.
        target.item = Utils.findRequiredViewAsType(source, R.id.view_holder_city, "field 'item'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.ivLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'ivLocate'", ImageView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item = null;
        target.tvCity = null;
        target.ivLocate = null;
        target.tvRemark = null;

        // Dropping the holder reference marks the bindings as cleared for the check above.
        this.target = null;
    }
}

/*
 * Fills the view fields of a LiveItemViewHolder from its inflated item view and clears them again
 * later. The constructor looks up each view by id in source and stores it in the matching field of
 * target. unbind sets those same fields and the stored target to null, so each binding can be
 * unbound only once.
 */
package com.galmera.kunshan.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.CircleImageView;

public class NewsVideoAdapter$LiveItemViewHolder_ViewBinding<T extends NewsVideoAdapter.LiveItemViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NewsVideoAdapter$LiveItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view is not
        // of the given class, so the layout must contain all six views.
        target.itemLiveCover = Utils.findRequiredViewAsType(source, R.id.item_live_cover, "field 'itemLiveCover'",
                ImageView.class);
        target.itemLiveUser = Utils.findRequiredViewAsType(source, R.id.item_live_user, "field 'itemLiveUser'",
                TextView.class);
        target.itemLiveTitle = Utils.findRequiredViewAsType(source, R.id.item_live_title, "field 'itemLiveTitle'",
                TextView.class);
        target.itemLiveUserCover = Utils.findRequiredViewAsType(source, R.id.item_live_user_cover,
                "field 'itemLiveUserCover'", CircleImageView.class);
        target.itemLiveCount = Utils.findRequiredViewAsType(source, R.id.item_live_count, "field 'itemLiveCount'",
                TextView.class);
        target.itemLiveLayout = Utils.findRequiredViewAsType(source, R.id.item_live_layout, "field " +
                "'itemLiveLayout'",
                CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemLiveCover = null;
        target.itemLiveUser = null;
        target.itemLiveTitle = null;
        target.itemLiveUserCover = null;
        target.itemLiveCount = null;
        target.itemLiveLayout = null;

        this.target = null;
    }
}

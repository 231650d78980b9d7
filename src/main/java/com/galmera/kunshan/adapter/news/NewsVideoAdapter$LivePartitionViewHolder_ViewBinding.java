/*
 * Binds the icon, title and count views of a LivePartitionViewHolder by id from its item view, and
 * clears them on unbind. The binding holds target until unbind nulls the three fields and then
 * target itself, so a second unbind throws.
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

public class NewsVideoAdapter$LivePartitionViewHolder_ViewBinding<T extends NewsVideoAdapter.LivePartitionViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NewsVideoAdapter$LivePartitionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // All three ids use the item_live_partition prefix; a missing view, or one of another
        // class, makes the lookup throw.
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_live_partition_icon, "field 'itemIcon'",
                ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_live_partition_title, "field 'itemTitle'",
                TextView.class);
        target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_live_partition_count, "field 'itemCount'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIcon = null;
        target.itemTitle = null;
        target.itemCount = null;

        this.target = null;
    }
}

/*
 * Attaches the four views of a video list row to a VideoListAdapter.VideoViewHolder and later
 * detaches them. The constructor looks up each id in the inflated row, casts the view to the
 * field's type and fails if an id is absent; unbind then nulls the same fields and its own target.
 */
package com.galmera.kunshan.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding<T extends VideoListAdapter.VideoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VideoListAdapter$VideoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.toutiaovd_imgsrc = Utils.findRequiredViewAsType(source, R.id.toutiaovd_imgsrc, "field 'toutiaovd_imgsrc'", ImageView.class);
        target.toutiaovd_title = Utils.findRequiredViewAsType(source, R.id.toutiaovd_title, "field 'toutiaovd_title'", TextView.class);
        target.toutiaovd_digest = Utils.findRequiredViewAsType(source, R.id.toutiaovd_digest, "field 'toutiaovd_digest'", TextView.class);
        target.toutiaop_dread = Utils.findRequiredViewAsType(source, R.id.toutiaop_dread, "field 'toutiaop_dread'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toutiaovd_imgsrc = null;
        target.toutiaovd_title = null;
        target.toutiaovd_digest = null;
        target.toutiaop_dread = null;

        this.target = null;
    }
}

/*
 * Links the six view fields of VideoDetailFragment to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to its field's type. unbind
 * nulls those fields so the fragment keeps no views after its view is gone, and it drops its own
 * target so a second call throws.
 */
package com.galmera.kunshan.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field by the quoted description.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mPlayTimeText = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mPlayTimeText'", TextView.class);
        target.mReviewCountText = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'mReviewCountText'", TextView.class);
        target.mDescText = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mVideoRelatedLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_related, "field 'mVideoRelatedLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleText = null;
        target.mPlayTimeText = null;
        target.mReviewCountText = null;
        target.mDescText = null;
        target.mRecyclerView = null;
        target.mVideoRelatedLayout = null;

        this.target = null;
    }
}

/*
 * Binds three child views of a BannerView layout into the target's fields. The constructor looks
 * each one up by id in the source view and assigns it, and unbind clears those fields and the held
 * target. After construction, unbind may run only once, because a second call throws.
 */
package com.galmera.kunshan.widget.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

/**
 * 描述：Banner
 */
public  class BannerView_ViewBinding<T extends BannerView> implements Unbinder {
    /**
     * Set only between construction and unbind, then null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public BannerView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted string names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_banner_viewpager, "field 'viewPager'", ViewPager.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.layout_banner_points_group, "field 'points'", LinearLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the target's references to its child views.
        target.viewPager = null;
        target.points = null;
        target.titleTextView = null;

        this.target = null;
    }
}

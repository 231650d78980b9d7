/*
 * Connects SendSmallVideoActivity to its layout: the constructor looks up the toolbar, both text
 * fields, the send button and the screenshot by id, and wires clicks to onClickSend and
 * onClickPlay. unbind undoes all of this. The two clickable views are also held here, so their
 * listeners can be removed after the activity's fields are cleared.
 */
package com.galmera.kunshan.module.paike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;
import com.galmera.kunshan.widget.ClearableEditText;

public class SendSmallVideoActivity_ViewBinding<T extends SendSmallVideoActivity> implements Unbinder {
    protected T target;

    private View btnUpdateView;
    private View ivVideoScreenshotView;
    @UiThread
    public SendSmallVideoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes Butter Knife throw, and the quoted
        // description goes into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.paike_title = Utils.findRequiredViewAsType(source, R.id.paike_title, "field 'paike_title'", ClearableEditText.class);
        target.paike_desc = Utils.findRequiredViewAsType(source, R.id.paike_desc, "field 'paike_desc'", ClearableEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onClickSend'");
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        btnUpdateView = view;
        // DebouncingOnClickListener drops a second tap that arrives in the same instant, so a fast
        // double tap reaches onClickSend once. This works alongside the activity's own uploading
        // flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_video_screenshot, "field 'iv_video_screenshot' and method 'onClickPlay'");
        target.iv_video_screenshot = Utils.castView(view, R.id.iv_video_screenshot, "field 'iv_video_screenshot'", ImageView.class);
        ivVideoScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A target of null means unbind has already run, so calling it twice throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.paike_title = null;
        target.paike_desc = null;
        target.btn_update = null;
        target.iv_video_screenshot = null;

        // The listeners are removed from the saved views because target.btn_update and
        // target.iv_video_screenshot were set to null just above.
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
        ivVideoScreenshotView.setOnClickListener(null);
        ivVideoScreenshotView = null;

        this.target = null;
    }


}

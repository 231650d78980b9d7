package com.galmera.kunshan.widget.mdplayer;

import android.view.View;

/**
 * Media controller contract; callers should not assume show and hide are idempotent beyond what
 * the implementation provides.
 */
public interface IMediaController {
    /**
     * Show the controller on screen.
     * 显示控制器
     */
    public void show();
    public void hide();

    /**
     * Show the controller on screen. It will go away
     * after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds.
     */
    public void show(int timeout);
    /**
     * Shows the controller for the given view.
     */
    public void showOnce(View view);

    public boolean isShowing();

    /**
     * Set the view that acts as the anchor for the control view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view);

    /**
     * The player must be set before show is called, so the controls have something to drive.
     */
    public void setMediaPlayer(CustomMediaController.MediaPlayerControl player);

    /**
     * Enable or disable the controller.
     *
     * @param enabled whether the controller is enabled
     */
    public void setEnabled(boolean enabled);
}

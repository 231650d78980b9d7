/*
 * A bottom control bar that adds itself to the anchor ViewGroup when shown and removes itself when
 * hidden, with mShowing recording which state it is in. Set the anchor and the player before
 * showing. The show methods and seeking refresh the bar from the player through update; these and
 * the play button restart the fade-out timer, so the bar hides after the timeout unless it is
 * touched. The seek bar counts in thousandths of the duration.
 */
package com.galmera.kunshan.widget.mdplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback controls laid over the bottom of an anchor view: play/pause, a seek bar and the
 * position/duration text. They drive a MediaPlayerControl and hide again after a timeout.
 */
public class CustomMediaController extends FrameLayout implements IMediaController {

    /**
     * What the controls drive (the player view).
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();
    }

    private static final int DEFAULT_TIMEOUT = 3000;

    private MediaPlayerControl mPlayer;
    private ViewGroup mAnchor;
    private final ImageView mPauseButton;
    private final SeekBar mProgress;
    private final TextView mTime;
    private boolean mShowing;
    /**
     * A single shared runnable, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private final Runnable mFadeOut = this::hide;

    public CustomMediaController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        mPauseButton = new ImageView(context);
        mPauseButton.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            // show refreshes the icon for the new state and restarts the hide timer.
            show(DEFAULT_TIMEOUT);
        });
        mProgress = new SeekBar(context);
        // Progress runs from 0 to 1000, the same scale update and the seek below use.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    // Uses long arithmetic. For a 3,600,000 ms video, progress 1000 gives a
                    // product of 3,600,000,000, beyond the int range. Progress 250 seeks to
                    // 900,000 ms.
                    mPlayer.seekTo((int) ((long) mPlayer.getDuration() * progress / 1000));
                    update();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the bar from hiding during a drag; onStopTrackingTouch then starts a full
                // timeout again.
                removeCallbacks(mFadeOut);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show(DEFAULT_TIMEOUT);
            }
        });
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        bar.addView(mPauseButton);
        bar.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mTime);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls; a timeout of 0 keeps them until hide is called.
     */
    @Override
    public void show(int timeout) {
        if (!mShowing && mAnchor != null) {
            // Adding the bar to the anchor is what makes it visible. mShowing prevents a second
            // add, which would throw because the view would already have a parent.
            mAnchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mShowing = true;
        }
        update();
        removeCallbacks(mFadeOut);
        // With a timeout of 0 nothing is posted, and the removeCallbacks above has already
        // cancelled any pending hide.
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    @Override
    public void hide() {
        if (mShowing && mAnchor != null) {
            removeCallbacks(mFadeOut);
            mAnchor.removeView(this);
            mShowing = false;
        }
    }

    @Override
    public void showOnce(View view) {
        setAnchorView(view);
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * The anchor must be a ViewGroup (the player view); the controls are added to it.
     */
    @Override
    public void setAnchorView(View view) {
        // Detaches from the old anchor first; otherwise mShowing would stay true and the bar would
        // never be added to the new anchor.
        hide();
        mAnchor = (ViewGroup) view;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mPauseButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
    }

    private void update() {
        if (mPlayer == null) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // A zero or negative duration leaves the seek bar where it was instead of dividing by
        // zero. For example, position 90,000 of 360,000 ms gives 250.
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
        }
        mTime.setText(stringForTime(position) + "/" + stringForTime(duration));
        mPauseButton.setImageResource(mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String stringForTime(int millis) {
        // Prints whole minutes and seconds, with minutes not wrapped into hours: 3,725,000 ms
        // prints 62:05.
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

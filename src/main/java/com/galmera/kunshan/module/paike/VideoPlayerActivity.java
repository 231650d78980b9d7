package com.galmera.kunshan.module.paike;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galmera.kunshan.R;

/**
 * Plays the video in the "path" extra full screen; the path may be a local file or a URL. Back
 * closes the screen.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        // Gives the user play, pause and seek controls over the video.
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(getIntent().getStringExtra("path"));
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback while the view still exists, before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}

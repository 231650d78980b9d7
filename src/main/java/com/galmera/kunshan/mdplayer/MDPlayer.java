package com.galmera.kunshan.mdplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmera.kunshan.utils.mdplayer.NetUtils;
import com.galmera.kunshan.widget.mdplayer.CustomMediaController;
import com.galmera.kunshan.widget.mdplayer.IMediaController;

/**
 * 视频播放器：用 MediaPlayer 播放一个视频地址，控制条为 CustomMediaController，
 * 移动网络下先提示，点击后再播放；全屏时移到页面的全屏容器里
 */
public class MDPlayer extends FrameLayout implements CustomMediaController.MediaPlayerControl,
        SurfaceHolder.Callback {

    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private IMediaController mController;
    private TextView mNoticeText;
    private String mUrl;
    private boolean mPrepared;

    private ViewGroup mFullScreenView;
    private ViewGroup mNormalParent;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalIndex;
    private boolean mFullScreen;

    public MDPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mNoticeText = new TextView(context);
        mNoticeText.setTextColor(Color.WHITE);
        mNoticeText.setGravity(Gravity.CENTER);
        addView(mNoticeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreenButton.setOnClickListener(v -> toggleFullScreen());
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        mController = new CustomMediaController(context);
        mController.setMediaPlayer(this);
        mController.setAnchorView(this);
        setOnClickListener(v -> {
            if (mController.isShowing()) {
                mController.hide();
            } else {
                mController.show();
            }
        });
    }

    /**
     * 全屏时播放器放入的容器
     */
    public void setFullScreenView(ViewGroup fullScreenView) {
        mFullScreenView = fullScreenView;
    }

    /**
     * 播放视频；移动网络下先显示提示，点击提示后才开始加载
     */
    public void play(String url) {
        mUrl = url;
        if (NetUtils.getNetworkType(getContext()) == 4) {
            mNoticeText.setText("当前为移动网络，播放将消耗流量，点击继续播放");
            mNoticeText.setOnClickListener(v -> openVideo());
        } else {
            openVideo();
        }
    }

    private void openVideo() {
        release();
        mNoticeText.setOnClickListener(null);
        mNoticeText.setClickable(false);
        mNoticeText.setText("正在加载...");
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDisplay(mSurfaceHolder);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mNoticeText.setText("");
            mp.start();
            mController.show();
        });
        mMediaPlayer.setOnCompletionListener(mp -> mController.show(0));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            mNoticeText.setText("视频播放失败");
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            mNoticeText.setText("视频播放失败");
        }
    }

    public void release() {
        mPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mPrepared) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * 全屏：横屏并把播放器移到全屏容器；再次调用则还原
     */
    public void toggleFullScreen() {
        Activity activity = (Activity) getContext();
        if (!mFullScreen) {
            mNormalParent = (ViewGroup) getParent();
            mNormalIndex = mNormalParent.indexOfChild(this);
            mNormalParams = getLayoutParams();
            mNormalParent.removeView(this);
            mFullScreenView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mFullScreenView.setVisibility(VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mFullScreenView.removeView(this);
            mFullScreenView.setVisibility(GONE);
            mNormalParent.addView(this, mNormalIndex, mNormalParams);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullScreen = !mFullScreen;
    }
}

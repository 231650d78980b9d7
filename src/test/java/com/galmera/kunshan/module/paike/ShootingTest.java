/*
 * Tests of recording a short video from MainActivity and sending it. shoot starts the recorder
 * through beginShooting, and record turns the recorder's started intent into the send screen after
 * checking that the video and screenshot files it passes are non-empty. The tests then fill in the
 * title and description, send, and read the result back from the server through RetrofitHelper.
 * The others cover logging in first, the preview and leaving the screen.
 */
package com.galmera.kunshan.module.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.paike.PaikeInfo;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.stub.CmsServer;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 拍客: recording, then sending the clip with its title and description, and its preview. */
public class ShootingTest extends AppTest {
    /**
     * User id logged in before shooting and used to list that user's clips after sending.
     */
    static final String USER = "22222222-2222-2222-2222-222222222222";

    /** beginShooting records a clip and opens SendSmallVideoActivity with its files. */
    static SendSmallVideoActivity shoot() {
        // beginShooting is called with the 拍客 button itself, unlike the login test, which taps
        // that button while logged out.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivity.beginShooting(main, main.findViewById(R.id.rb_paike));
        return record(main);
    }

    /** Records the clip of the recorder that main started and opens the send screen. */
    static SendSmallVideoActivity record(MainActivity main) {
        // Setting up MediaRecorderActivity is enough for it to start the send screen. The video
        // and screenshot paths ride on that intent.
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        MediaRecorderActivity recorder = Robolectric.buildActivity(MediaRecorderActivity.class, record).setup().get();
        Intent send = shadowOf(recorder).getNextStartedActivity();
        assertEquals(SendSmallVideoActivity.class.getName(), send.getComponent().getClassName());
        assertTrue(new File(send.getStringExtra("video_uri")).length() > 0);
        assertTrue(new File(send.getStringExtra("video_screenshot")).length() > 0);
        // The send screen is built from the recorder's intent, so it gets the same video_uri and
        // video_screenshot extras.
        return Robolectric.buildActivity(SendSmallVideoActivity.class, send).setup().get();
    }

    @Test
    public void clipIsCheckedAndSent() {
        logIn(USER);
        SendSmallVideoActivity send = shoot();
        send.paike_desc.setText("阳澄湖边");
        // A description alone is not enough: with an empty title, the send stops with a toast.
        tap(send.btn_update);
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());

        send.paike_title.setText("湖边日落");
        tap(send.btn_update);
        waitFor(send::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The newest clip of USER, at index 0, must carry the title and description just typed.
        PaikeInfo.BeanData clip = RetrofitHelper.getPaikeInfoAPI().getPaikeInfo(USER, 0)
                .toBlocking().first().getAaData().get(0);
        assertEquals("湖边日落", clip.getTitle());
        assertEquals("阳澄湖边", clip.getCompendium());
    }

    /** A failed send can be tried again; a second tap while the clip is being sent does not send it twice. */
    @Test
    public void aFailedSendCanBeRetriedAndASecondTapSendsOnce() {
        logIn(USER);
        SendSmallVideoActivity send = shoot();
        send.paike_title.setText("湖边日落");
        send.paike_desc.setText("阳澄湖边");
        // The upload path is set to fail before the first tap, which must show the failure toast
        // and leave the screen open for another try.
        CmsServer.fail("TBS_ProCamera_Ashx?3");
        tap(send.btn_update);
        waitFor(() -> "上传数据失败，请稍后重试或者检查网络".equals(ShadowToast.getTextOfLatestToast()));
        CmsServer.reset();
        tap(send.btn_update);
        // Two taps in a row must send the clip once. finishLoads runs before counting, so a
        // duplicate would show as a count of 2.
        tap(send.btn_update);
        waitFor(send::isFinishing);
        finishLoads();
        assertEquals(1, RetrofitHelper.getPaikeInfoAPI().getPaikeInfo(USER, 0).toBlocking().first().getAaData().stream()
                .filter(clip -> "湖边日落".equals(clip.getTitle())).count());
    }

    /** Logging in from the 拍客 button goes on to shooting; the send screen opens in native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginFromThePaikeButtonLeadsToTheSendScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.rb_paike));
        // Logged out, the tap starts login. Logging in and then delivering result code 30 for that
        // intent is what leads MainActivity on to the recorder.
        Intent login = shadowOf(main).getNextStartedActivity();
        logIn(USER);
        shadowOf(main).receiveResult(login, 30, null);
        SendSmallVideoActivity send = record(main);
        // Native graphics decode the real screenshot, so its width of 480 can be checked.
        assertEquals(480, ((BitmapDrawable) send.iv_video_screenshot.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void screenshotPreviewsTheClipAndBackAsksFirst() {
        logIn(USER);
        SendSmallVideoActivity send = shoot();
        String path = send.getIntent().getStringExtra("video_uri");
        // Tapping the screenshot opens VideoPlayerActivity on the same video path the send screen
        // received.
        tap(send.iv_video_screenshot);
        Intent play = shadowOf(send).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("path"));

        send.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the back dialog keeps the screen open. After the second back
        // press, the negative button of the same dialog object closes it.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(send.isFinishing());
        send.onBackPressed();
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(send.isFinishing());
    }
}

/*
 * Stand-in for the small-video recorder library (com.mabeijianxi:small-video-record2, not served):
 * only the members the app calls. Recording is done by a camera; here the "camera" writes a short
 * MP4-framed clip and a JPEG screenshot into the app's files, then opens the activity named at
 * launch with their paths in the "video_uri" and "video_screenshot" extras, as the library does.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecorderActivity extends Activity {
    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig mediaRecorderConfig) {
        context.startActivity(new Intent(context, MediaRecorderActivity.class)
                .putExtra("over_activity_name", overGOActivityName)
                .putExtra("media_recorder_config_key", mediaRecorderConfig));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaRecorderConfig config = (MediaRecorderConfig) getIntent().getSerializableExtra("media_recorder_config_key");
        File dir = new File(getFilesDir(), "smallvideo/" + System.currentTimeMillis());
        dir.mkdirs();
        File video = new File(dir, "video.mp4");
        File screenshot = new File(dir, "screenshot.jpg");
        try {
            writeClip(video, config);
            Bitmap frame = Bitmap.createBitmap(config.getSmallVideoWidth(), config.getSmallVideoHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            FileOutputStream out = new FileOutputStream(screenshot);
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, getIntent().getStringExtra("over_activity_name"));
        intent.putExtra("video_uri", video.getAbsolutePath());
        intent.putExtra("video_screenshot", screenshot.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    /** An "ftyp" box followed by an "mdat" box holding one byte per recorded millisecond. */
    private void writeClip(File file, MediaRecorderConfig config) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeInt(20);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isom");
        // The mdat holds only zero bytes, one per millisecond of getRecordTimeMax(). For example,
        // 10000 ms gives 10000 bytes and a box size of 10008. The library writes encoded camera
        // video instead.
        out.writeInt(8 + config.getRecordTimeMax());
        out.writeBytes("mdat");
        out.write(new byte[config.getRecordTimeMax()]);
        out.close();
    }
}

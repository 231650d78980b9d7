/*
 * Lets the user give a recorded clip a title and a description, then uploads the clip and its
 * screenshot to the server. initData reads both file paths from the launching intent and shows the
 * screenshot, which can be tapped to play the clip. The send button checks both fields, then paike
 * builds a multipart request from the screenshot, the clip, the text and the stored user id. The
 * uploading flag blocks repeat sends until that request fails or is rejected. The back key and the
 * toolbar arrow both go through hesitate, which asks before leaving.
 */
package com.galmera.kunshan.module.paike;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发排带介绍的排一拍
 */
public class SendSmallVideoActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.paike_title)
    ClearableEditText paike_title;//标题

    @BindView(R.id.paike_desc)
    ClearableEditText paike_desc;//简介

    @BindView(R.id.btn_update)
    Button btn_update;//点击上传

    @BindView(R.id.iv_video_screenshot)
    ImageView iv_video_screenshot;

    private String videoScreenshot, videoUri;

    /** Set while an upload is in flight, so a second tap does not send the clip again. */
    private boolean uploading;

    @Override
    public int getLayoutId() {
        return R.layout.smallvideo_text_edit_activity;
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hesitate();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Both paths come only from the intent extras, and paike and onClickPlay reuse them later.
        videoUri = intent.getStringExtra("video_uri");
        videoScreenshot = intent.getStringExtra("video_screenshot");
        // If the file cannot be decoded, decodeFile returns null and the image view is left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
        iv_video_screenshot.setImageBitmap(bitmap);
    }


    @OnClick(R.id.btn_update)
    public void onClickSend() {
        String title = paike_title.getText().toString();
        String desc = paike_desc.getText().toString();
        // TextUtils.isEmpty only tests for null or zero length, so a title of only spaces passes
        // this check.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.ShortToast("标题不可为空");
        } else if (TextUtils.isEmpty(desc)) {
            ToastUtil.ShortToast("简介不可为空");
        } else if (!uploading) {
            paike();
        }

    }

    private void paike() {
        //可以发送网络请求了
        uploading = true;
        String title = paike_title.getText().toString();
        String desc = paike_desc.getText().toString();
        // When no user id has been stored, an empty string is sent in its place.
        String userid = PreferenceUtil.getString("user_id", "");
        List<MultipartBody.Part> maps = new ArrayList<>();
        //添加图片
        File photofile = new File(videoScreenshot);
        // The screenshot and the clip each go as their own part, under the form names PhotoName
        // and VideoName, with each file's own name as the filename.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), photofile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("PhotoName", photofile.getName(), requestFile);
        maps.add(body);

        //添加视频
        File videofile = new File(videoUri);
        RequestBody videorequestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), videofile);
        MultipartBody.Part videobody =
                MultipartBody.Part.createFormData("VideoName", videofile.getName(), videorequestFile);
        maps.add(videobody);


        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the toasts and finish are allowed. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper
                .getUploadAPI()
                .upLoadFilesPaike(
                        RequestBody.create(MediaType.parse("multipart/form-data"), title),
                        RequestBody.create(MediaType.parse("multipart/form-data"), desc),
                        RequestBody.create(MediaType.parse("multipart/form-data"), userid),
                        maps)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ResultInfo resultInfo) -> {
                            // The server's result text is lowercased and then trimmed, so " TRUE "
                            // becomes "true" and counts as success. Any other text is a rejection.
                            if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                                ToastUtil.ShortToast(resultInfo.getMsg());
                                // uploading is not reset here, because the activity is closing and
                                // no second send should start.
                                finish();
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            } else {
                                // Clearing the flag after a rejection or an error lets the user
                                // tap send again.
                                uploading = false;
                                ToastUtil.ShortToast(resultInfo.getMsg());
                            }
                        }, (Throwable throwable) -> {
                            uploading = false;
                            ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络");
                        });
    }

    @OnClick(R.id.iv_video_screenshot)
    public void onClickPlay() {
        //跳转到播放界面
        startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", videoUri));
    }

    @Override
    public void onBackPressed() {
        hesitate();
    }

    /**
     * Created on first use and reused after that, so every later back press shows the same dialog.
     */
    private AlertDialog dialog;

    private void hesitate() {
        if (dialog == null) {
            // The negative button closes the screen without uploading, and the positive button has
            // no listener, so it only dismisses the dialog. setCancelable(false) means the dialog
            // can only be closed with one of the two buttons.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.record_camera_cancel_dialog_no, null)
                    .setCancelable(false)
                    .show();
        } else {
            dialog.show();
        }
    }
}

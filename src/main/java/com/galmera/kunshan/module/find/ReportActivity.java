/*
 * Collects a tip report from four text fields plus images picked from content providers. The image
 * grid shows one cell per chosen Uri and a trailing add cell. Tapping the add cell starts a
 * picker, and onActivityResult appends the returned Uri to imgList. Submitting validates the
 * fields in order, reads every image into memory, and uploads everything in one multipart request.
 * A "true" result closes the screen.
 */
package com.galmera.kunshan.module.find;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 爆料: 标题、内容、姓名、电话和图片, 检查后上传
 */
public class ReportActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.gridView_img)
    GridView gridView;
    @BindView(R.id.report_title)
    ClearableEditText report_title;
    @BindView(R.id.report_desc)
    ClearableEditText report_desc;
    @BindView(R.id.report_name)
    ClearableEditText report_name;
    @BindView(R.id.report_phone)
    ClearableEditText report_phone;

    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 41;
    //选中的图片
    private List<Uri> imgList = new ArrayList<>();
    private BaseAdapter imgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ReportActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //最后一格是添加图片
        imgAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the add button: with 2 images there are 3 cells, positions 0
                // and 1 show images and position 2 is the add cell.
                return imgList.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The add cell has no backing Uri, so it yields null.
                return position < imgList.size() ? imgList.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a fresh ImageView on every call, 160 pixels high and spanning the column
                // width.
                ImageView imageView = new ImageView(ReportActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (position < imgList.size()) {
                    Glide.with(ReportActivity.this).load(imgList.get(position)).centerCrop().into(imageView);
                } else {
                    imageView.setImageResource(android.R.drawable.ic_input_add);
                }
                return imageView;
            }
        };
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the add cell reacts to taps, since its position equals the image count; image
            // cells do nothing.
            if (position == imgList.size()) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored. The same Uri picked twice is
        // added twice.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imgList.add(data.getData());
            // Notifying makes getCount grow by one, so the add cell moves one position to the
            // right.
            imgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.btn_report)
    void onClickReport(View view) {
        String title = report_title.getText().toString();
        String desc = report_desc.getText().toString();
        String name = report_name.getText().toString();
        String phone = report_phone.getText().toString();
        // Checks run in this order and stop at the first failure, so only one toast shows. A blank
        // title with no images reports only the title.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.ShortToast("标题不可为空");
        } else if (TextUtils.isEmpty(desc)) {
            ToastUtil.ShortToast("爆料内容不可为空");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.ShortToast("姓名不可为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.ShortToast("手机号码不可为空");
        } else if (imgList.isEmpty()) {
            ToastUtil.ShortToast("请至少添加一张图片");
        } else {
            report(title, desc, name, phone);
        }
    }

    private void report(String title, String desc, String name, String phone) {
        List<MultipartBody.Part> maps = new ArrayList<>();
        try {
            // All images are read into byte arrays before the request is made. One unreadable
            // image aborts the whole upload with a toast.
            for (Uri uri : imgList) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), readBytes(uri));
                // Every part uses the field name "PhotoName" and a filename made of the Uri's last
                // path segment plus ".jpg", whatever the real image type.
                maps.add(MultipartBody.Part.createFormData("PhotoName", uri.getLastPathSegment() + ".jpg", requestFile));
            }
        } catch (IOException e) {
            ToastUtil.ShortToast("读取图片失败");
            return;
        }
        String userid = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // The text fields are sent as multipart bodies too, with the same media type as the
        // images.
        MediaType text = MediaType.parse("multipart/form-data");
        RetrofitHelper.getUploadAPI()
                .upLoadFilesBroke(RequestBody.create(text, title), RequestBody.create(text, desc),
                        RequestBody.create(text, name), RequestBody.create(text, phone),
                        RequestBody.create(text, userid), maps)
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    ToastUtil.ShortToast(resultInfo.getMsg());
                    // Only a "true" result (case and surrounding spaces ignored) closes the
                    // screen. Otherwise the form stays filled after the server's message is shown.
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
    }

    /**
     * Copies the content stream into memory in 8192-byte chunks until read returns -1, then
     * returns the whole image as one array.
     */
    private byte[] readBytes(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

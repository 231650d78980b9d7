/*
 * Profile editor. launch sends the UserInfo as an extra and starts this screen for a result from a
 * fragment. initViews fills the four fields and a one-cell grid that shows the avatar. Tapping the
 * cell asks the system for an image; onActivityResult keeps the returned Uri in photoUri and
 * redraws the cell. onClickSubmit sends the user id, the trimmed fields and, only if a new picture
 * was picked, its bytes as one multipart request. Once photoUri is set, it takes priority over
 * photoUrl in both the cell and the upload.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
import com.galmera.kunshan.entity.user.UserInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 类描述：个人资料。点击头像从系统相册选择新图片，保存后返回结果码 50
 */
public class UserDetailActivity extends RxBaseActivity {

    /**
     * Extra key shared by launch and initViews.
     */
    private static final String EXTRA_USER_INFO = "user_info";
    /**
     * Tags the picker request, so onActivityResult acts only on that result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.gridView_img)
    GridView gridView;
    @BindView(R.id.user_detail_name)
    ClearableEditText user_detail_name;
    @BindView(R.id.user_detail_mobile)
    ClearableEditText user_detail_mobile;
    @BindView(R.id.user_detail_email)
    ClearableEditText user_detail_email;
    @BindView(R.id.user_detail_qq)
    ClearableEditText user_detail_qq;

    /**
     * Server avatar address, made absolute in initViews when needed. It stays null when no
     * UserInfo was passed.
     */
    private String photoUrl;
    //从相册选中的新头像，未选择时为 null
    private Uri photoUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    /**
     * Started for a result from the fragment, so the fragment's onActivityResult receives the code
     * set after a successful save. The slide is applied to the fragment's activity.
     */
    public static void launch(Fragment fragment, UserInfo userInfo, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UserDetailActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The profile may not have loaded yet when the avatar was tapped.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        if (userInfo != null) {
            user_detail_name.setText(userInfo.getUserName());
            user_detail_mobile.setText(userInfo.getMobile());
            user_detail_email.setText(userInfo.getEmail());
            user_detail_qq.setText(userInfo.getQQ());
            photoUrl = userInfo.getPhoto();
            if (!photoUrl.contains("http://")) {
                photoUrl = "http://www.media-host.example:8088" + photoUrl;
            }
        }
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Exactly one cell, the avatar, whatever state the photo is in.
                return 1;
            }

            @Override
            public Object getItem(int position) {
                // Returns the picked Uri if there is one, otherwise the server address, matching
                // what getView loads.
                return photoUri != null ? photoUri : photoUrl;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new ImageView is built on every call and convertView is ignored. The cell
                // copies the grid's own layout height, so it is as tall as the grid.
                ImageView imageView = new ImageView(UserDetailActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridView.getLayoutParams().height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (photoUri != null) {
                    Glide.with(UserDetailActivity.this).load(photoUri).placeholder(R.drawable.my_user_default_img).into(imageView);
                } else {
                    Glide.with(UserDetailActivity.this).load(photoUrl).placeholder(R.drawable.my_user_default_img).into(imageView);
                }
                return imageView;
            }
        });
        // A tap on the cell opens a picker for any image type. Its answer comes back to
        // onActivityResult under REQUEST_PICK_IMAGE.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current photo shown. Otherwise the new Uri
        // replaces it, and notifyDataSetChanged makes getView load it.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            photoUri = data.getData();
            ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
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

    @OnClick(R.id.btn_submit)
    public void onClickSubmit(View view) {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // Stays empty when no new avatar was picked, so the request then carries only the text
        // parts.
        List<MultipartBody.Part> files = new ArrayList<>();
        if (photoUri != null) {
            try {
                // The whole picture is read into memory through the content resolver before the
                // request is built. If opening or reading fails, a toast appears and submit stops,
                // so no update is sent at all.
                byte[] photo = Okio.buffer(Okio.source(getContentResolver().openInputStream(photoUri))).readByteArray();
                // Sent under the form field "PhotoName" with a fixed file name and the generic
                // image type, whatever the real format is.
                files.add(MultipartBody.Part.createFormData("PhotoName", "photo.jpg",
                        RequestBody.create(MediaType.parse("image/*"), photo)));
            } catch (Exception e) {
                ToastUtil.ShortToast("读取图片失败");
                return;
            }
        }
        // Each trimmed field goes as its own part, so the argument order must match
        // updateUserInfo's parameters. The call runs on an IO thread, the answer is handled on the
        // main thread, and bindToLifecycle ends the subscription with the activity.
        RetrofitHelper.getUserInfoAPI()
                .updateUserInfo(RequestBody.create(MediaType.parse("multipart/form-data"), userID),
                        RequestBody.create(MediaType.parse("multipart/form-data"), user_detail_name.getText().toString().trim()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), user_detail_mobile.getText().toString().trim()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), user_detail_email.getText().toString().trim()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), user_detail_qq.getText().toString().trim()),
                        files)
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    ToastUtil.ShortToast(resultInfo.getMsg());
                    // Success is read from the result text, ignoring case and surrounding spaces:
                    // " True " counts, but "1" or "yes" do not. The message toast shows in either
                    // case.
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        // Only on success does the caller get the result code and the screen
                        // close. On failure the user stays on the form and can try again.
                        setResult(50);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }, throwable -> ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络"));
    }
}

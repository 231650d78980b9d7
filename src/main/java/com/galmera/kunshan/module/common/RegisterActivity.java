/*
 * Checks four trimmed fields in a fixed order and posts them to the user API's register call. The
 * request runs on an IO thread and is tied to this activity's lifecycle, and the reply is handled
 * on the main thread. On success the screen closes without setting a result and returns to the
 * screen that launched it. If the request is refused or fails, the screen stays open with the
 * entries kept.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 类描述：注册新用户，成功后返回登录页
 */
public class RegisterActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_username)
    ClearableEditText et_username;
    @BindView(R.id.et_phone)
    ClearableEditText et_phone;
    @BindView(R.id.et_email)
    ClearableEditText et_email;
    @BindView(R.id.et_password)
    ClearableEditText et_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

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

    @OnClick(R.id.btn_register)
    public void onClickRegister(View view) {
        // Trimming makes a field holding only spaces count as empty. Only the first empty field in
        // the order username, phone, email, password is reported; with phone and email both blank,
        // only the phone toast shows.
        String username = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.ShortToast("用户名不可为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.ShortToast("手机号不可为空");
        } else if (TextUtils.isEmpty(email)) {
            ToastUtil.ShortToast("邮箱不可为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.ShortToast("密码不可为空");
        } else {
            // The parts are passed in the register call's parameter order: username, phone, email,
            // password. A network or parse error reaches the last handler and shows a generic
            // failure toast.
            RetrofitHelper.getUserInfoAPI()
                    .register(RequestBody.create(MediaType.parse("multipart/form-data"), username),
                            RequestBody.create(MediaType.parse("multipart/form-data"), phone),
                            RequestBody.create(MediaType.parse("multipart/form-data"), email),
                            RequestBody.create(MediaType.parse("multipart/form-data"), password))
                    .compose(this.<ResultInfo>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultInfo -> {
                        // Success means a result of "true", ignoring case and surrounding spaces.
                        // Any other result shows the server's msg and leaves the form filled for
                        // another try.
                        if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                            ToastUtil.ShortToast("注册成功");
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        } else {
                            ToastUtil.ShortToast(resultInfo.getMsg());
                        }
                    }, throwable -> ToastUtil.ShortToast("注册失败，请稍后重试或者检查网络"));
        }
    }
}

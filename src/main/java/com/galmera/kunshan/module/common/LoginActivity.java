/*
 * Collects a username and password and posts them to the user API. On success it records the login
 * in preferences and finishes with result code 30 so the caller can react. The launch overloads
 * decide who receives that result: the starting activity or, with the fragment overload, the
 * fragment. Form checks run on the main thread and the request on an IO thread. The reply returns
 * to the main thread before any toast or preference write.
 */
package com.galmera.kunshan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 类描述：登录。成功后保存 "login" 与 "user_id"，返回结果码 30
 */
public class LoginActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_username)
    ClearableEditText et_username;
    @BindView(R.id.et_password)
    ClearableEditText et_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Started for request 31, the code FindFragment waits for.
     */
    public static void launch(Activity activity) {
        launch(activity, 31);
    }

    /**
     * The caller's onActivityResult receives requestCode. MainActivity, for example, passes 32 and
     * starts shooting when it sees result 30.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Started from the fragment so that its own onActivityResult gets the request code.
     */
    public static void launch(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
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

    @OnClick(R.id.btn_login)
    public void onClickLogin(View view) {
        // Both values are trimmed, so a field holding only spaces counts as empty. The username is
        // checked first, so with both fields blank only its toast appears.
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.ShortToast("用户名不可为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.ShortToast("密码不可为空");
        } else {
            login(username, password);
        }
    }

    private void login(String username, String password) {
        // Each field goes as a multipart/form-data part. A network or parse error reaches the
        // second handler, which shows a generic failure toast and leaves preferences untouched.
        RetrofitHelper.getUserInfoAPI()
                .login(RequestBody.create(MediaType.parse("multipart/form-data"), username),
                        RequestBody.create(MediaType.parse("multipart/form-data"), password))
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    // The match ignores case and surrounding spaces, so " True " counts as
                    // success. Any other value, such as "false", shows the server's msg instead.
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                        // 成功时 msg 为用户ID
                        PreferenceUtil.put("login", true);
                        PreferenceUtil.put("user_id", resultInfo.getMsg());
                        ToastUtil.ShortToast("登录成功");
                        // The result must be set before finish so the caller sees 30. Leaving by
                        // the back arrow sets no result, and the caller gets RESULT_CANCELED.
                        setResult(30);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else {
                        ToastUtil.ShortToast(resultInfo.getMsg());
                    }
                }, throwable -> ToastUtil.ShortToast("登录失败，请稍后重试或者检查网络"));
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister(View view) {
        RegisterActivity.launch(this);
    }
}

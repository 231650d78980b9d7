/*
 * Lets the user whose ID is stored in preferences change their password from a screen with old,
 * new and repeated-new fields. initViews reads the user ID before any submit can happen.
 * onClickSubmit checks the three fields in order and calls changePassword only when all are filled
 * and the two new entries match. changePassword reads the fields again and posts them to the
 * user-info API on an IO thread. The reply is handled on the main thread, and the screen closes
 * only when the server reports success.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyChangePasswordActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.my_oldpassword)
    ClearableEditText my_oldpassword;
    @BindView(R.id.my_newpassword)
    ClearableEditText my_newpassword;
    @BindView(R.id.my_newpassword_rep)
    ClearableEditText my_newpassword_rep;

    /**
     * Set once in initViews and sent as the first part of every change request.
     */
    private String userID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_changepassword;
    }

    /**
     * Starts this screen with a slide-in-from-right transition; the toolbar back handler plays the
     * mirror slide.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyChangePasswordActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Reads the stored user ID, falling back to a fixed default when the key is absent.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        //读取userID
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        // Back navigation finishes the activity with the reverse of launch's animation. The title
        // is hidden so only the toolbar layout shows.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Only the first failing check shows its message, so an empty old password with mismatched new
     * entries reports just the empty old password. Values are trimmed first, so a field of only
     * spaces counts as empty, and "abc " matches "abc".
     */
    @OnClick(R.id.btn_submit)
    public void onClickSubmit(View view) {
        String oldpassword = my_oldpassword.getText().toString().trim();
        String newpassword = my_newpassword.getText().toString().trim();
        String newpasswordrep = my_newpassword_rep.getText().toString().trim();
        if (TextUtils.isEmpty(oldpassword)) {
            ToastUtil.ShortToast("原始密码不可为空");
        } else if (TextUtils.isEmpty(newpassword)) {
            ToastUtil.ShortToast("新密码不可为空");
        } else if (TextUtils.isEmpty(newpasswordrep)) {
            ToastUtil.ShortToast("新密码不可为空");
        } else if (!newpassword.equals(newpasswordrep)) {
            ToastUtil.ShortToast("两次输入的新密码不一致");
        } else {
            changePassword();
        }
    }

    /**
     * Fields are read again instead of passed in. They equal the values just validated because
     * onClickSubmit calls this directly within the same click on the UI thread.
     */
    private void changePassword() {
        final String oldpassword = my_oldpassword.getText().toString().trim();
        final String newpassword = my_newpassword.getText().toString().trim();

        // Each value becomes a multipart/form-data part, in the order user ID, old password, new
        // password. bindToLifecycle ties the subscription to this activity, so a reply that
        // arrives after the screen is gone is not delivered. The request runs on an IO thread and
        // results come back on the main thread, where toasts and finish must run.
        RetrofitHelper.getUserInfoAPI()
                .changePassword(
                        RequestBody.create(MediaType.parse("multipart/form-data"), userID),
                        RequestBody.create(MediaType.parse("multipart/form-data"), oldpassword),
                        RequestBody.create(MediaType.parse("multipart/form-data"), newpassword))
                .compose(this.<ResultInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo>() {
                               @Override
                               public void call(ResultInfo resultInfo) {
                                   // The result string is trimmed and lower-cased before
                                   // comparison, so "True" or " TRUE " count as success. Any other
                                   // value shows the server message and leaves the fields for
                                   // another try.
                                   if (resultInfo.getResult().toLowerCase().trim().equals("true")) {
                                       ToastUtil.ShortToast(resultInfo.getMsg());
                                       finish();
                                       overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                   } else {
                                       ToastUtil.ShortToast(resultInfo.getMsg());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any network or parsing failure shows a generic retry message,
                                // and the entered values stay in place.
                                ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络");
                            }
                        });
    }
}

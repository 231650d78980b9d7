/*
 * Feedback form screen with two text fields, one for the suggestion and one for a contact, plus a
 * submit button. Submitting checks the fields in order and shows a toast. Only when both fields
 * are non-blank does it report success and close with the same slide-back animation as the
 * toolbar's back button.
 */
package com.galmera.kunshan.module.my;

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
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

public class MyAdviceActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_adv_detail)
    ClearableEditText my_adv_detail;
    @BindView(R.id.my_adv_connect)
    ClearableEditText my_adv_connect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_advice;
    }

    /**
     * Opens the form with a right-to-left slide; closing it plays the reverse pair.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyAdviceActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Nothing is set up here; the fields come from the BindView annotations and the submit handler
     * from OnClick.
     */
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

    @OnClick(R.id.my_adv_submit)
    public void onClickSubmit() {
        // Both values are trimmed first, so input made only of spaces counts as empty.
        String detail = my_adv_detail.getText().toString().trim();
        String connect = my_adv_connect.getText().toString().trim();
        // The suggestion is checked before the contact, so when both are empty only the suggestion
        // message appears.
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.ShortToast("意见建议不可为空");
        } else if (TextUtils.isEmpty(connect)) {
            ToastUtil.ShortToast("联系方式不可为空");
        } else {
            // This method does not send the entered text anywhere; success is a toast followed by
            // closing the screen.
            ToastUtil.ShortToast("提交成功");
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}

/*
 * Account security screen whose single action opens the change-password screen. It reads the
 * stored user id when its views are set up and offers a back icon that plays the reverse slide
 * transition.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.utils.PreferenceUtil;

public class MySafeActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read from preferences in initViews.
     */
    private String userID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_safe;
    }

    /**
     * Opens this screen with the same slide-in-from-right transition used by the other screens in
     * this package.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MySafeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the mirror of the launch transition as the screen closes.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // Hides the action bar's default title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Bound to the button by the click annotation and opens the change-password screen through its
     * launch helper.
     */
    @OnClick(R.id.btn_change_password)
    public void onClickChangePassword(View v) {
        MyChangePasswordActivity.launch(this);
    }
}

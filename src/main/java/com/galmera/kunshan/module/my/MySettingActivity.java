/*
 * Settings screen that shows the app cache size and sends taps on its rows to the security, advice
 * or about screens, or to a cache-clearing dialog. The cache label is filled once in initViews and
 * measured again after each successful clear. The login flag and the user_id preference decide
 * whether the security row opens the security screen or the login screen. The clear action saves
 * those two entries before the wipe and writes them back after it.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.module.common.BrowserNoToolBarActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.utils.DataCleanManager;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.ToastUtil;

/**
 * @desc 类描述：个人设置
 */
public class MySettingActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_cache_size)
    TextView my_cache_size;//显示缓存大小

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    /**
     * Opens this screen from the given activity with a slide-in-from-right transition; the toolbar
     * back button plays the mirrored pair.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MySettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Any failure while measuring the cache leaves the label showing the unknown string
        // instead of ending the screen.
        try {
            String   size = DataCleanManager.getTotalCacheSize(getApplicationContext());
            my_cache_size.setText(size);
        } catch (Exception e) {
            my_cache_size.setText(R.string.unknown);
        }
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light); // 可在此设置icon
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The override comes right after finish so the closing animation reverses the one
                // set in launch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // Only the back arrow is shown; the action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.layout_my_safe)
    public void onClickSafe(View view) {
        // The user counts as logged in only when the flag is true and user_id differs from the
        // default passed here, which getString returns when no id is stored.
        boolean loginkey = PreferenceUtil.getBoolean("login", false);
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

        if (!loginkey || userID.equals("00000000-0000-0000-0000-000000000000")) {
            // Both keys are removed so a half-set login state is gone before the login screen
            // opens.
            PreferenceUtil.remove("login");
            PreferenceUtil.remove("user_id");
            LoginActivity.launch(this,31);
        } else {
            MySafeActivity.launch(this);
        }

    }

    /**
     * 清空所有缓存数据
     */
    @OnClick(R.id.layout_my_cache)
    public void onClickCache(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("确认");
        builder.setMessage("是否清空当前缓存？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The login flag and user_id are read before the wipe and put back after it,
                    // so these two entries hold the same values after the clear as before.
                    boolean key = PreferenceUtil.getBoolean("login", false);
                    String  userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");

                    DataCleanManager.clearAllCache(getApplicationContext());
                    PreferenceUtil.put("login", key);
                    PreferenceUtil.put("user_id", userID);
                    // The label is measured again rather than set to a fixed value, so it shows
                    // whatever cache remains.
                    my_cache_size.setText( DataCleanManager.getTotalCacheSize(getApplicationContext()));
                    ToastUtil.ShortToast("清理成功");
                } catch (Exception e) {
                    // Any exception from clearing or measuring is shown with its message, and the
                    // label keeps its previous text.
                    ToastUtil.ShortToast("清理失败:" + e.getMessage());
                }
            }
        });//设置确定按钮
        // A null listener makes the negative button just close the dialog.
        builder.setNegativeButton("否", null);
        builder.show();//显示弹窗
    }

    @OnClick(R.id.layout_my_adv)
    public void onClickAdv(View view) {
        MyAdviceActivity.launch(this);
    }

    @OnClick(R.id.layout_my_about)
    public void onClickAbout(View view) {
        BrowserNoToolBarActivity.launch(this,"http://www.citynews.example:8777/About/about.html","关于我们");
    }
}

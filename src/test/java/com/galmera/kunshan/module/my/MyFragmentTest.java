package com.galmera.kunshan.module.my;

import static com.galmera.kunshan.module.common.LoginActivityTest.click;
import static com.galmera.kunshan.module.common.LoginActivityTest.logInAs;
import static com.galmera.kunshan.module.common.LoginActivityTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The 我的 tab: header, login from it, logout, profile edit. */
public class MyFragmentTest extends AppTest {

    private MainActivity main;
    private TextView name;
    private Button button;

    private MyFragment openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                name = (TextView) f.getView().findViewById(R.id.user_name);
                button = (Button) f.getView().findViewById(R.id.btn_Logout);
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no 我的 page");
    }

    @Test
    public void logInFromHeaderThenLogOut() {
        MyFragment my = openMyTab();
        my.getView().findViewById(R.id.layout_my_collection).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertEquals("登录", button.getText().toString());
        click(main, R.id.btn_Logout);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = logInAs(started.intent, "kunshan", "123456");
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), null);
        waitFor(() -> "kunshan".equals(name.getText().toString()));
        assertEquals("注销", button.getText().toString());

        click(main, R.id.btn_Logout);
        assertFalse(PreferenceUtil.getBoolean("login", false));
        assertEquals("", name.getText().toString());
        assertEquals("登录", button.getText().toString());
    }

    @Test
    public void profileEditIsSavedAndHeaderReloads() throws Exception {
        logIn(MySettingActivityTest.USER);
        openMyTab();
        waitFor(() -> "kunshan".equals(name.getText().toString()));
        click(main, R.id.toolbar_user_avatar);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, started.intent).setup().get();
        assertEquals("13800000011", ((EditText) detail.findViewById(R.id.user_detail_mobile)).getText().toString());
        assertEquals("10011", ((EditText) detail.findViewById(R.id.user_detail_qq)).getText().toString());

        GridView grid = (GridView) detail.findViewById(R.id.gridView_img);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(detail.getCacheDir(), "picked.jpg");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        type(detail, R.id.user_detail_name, "昆山人");
        click(detail, R.id.btn_submit);
        waitFor(detail::isFinishing);
        assertEquals(50, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(started.intent, 50, null);
        waitFor(() -> "昆山人".equals(name.getText().toString()));
        String photo = RetrofitHelper.getUserInfoAPI().getUserInfoEx(MySettingActivityTest.USER).toBlocking().first().getPhoto();
        assertArrayEquals(bytes, Okio.buffer(Okio.source(new URL(photo).openStream())).readByteArray());
    }
}

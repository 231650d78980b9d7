/*
 * Tests of MySettingActivity and the screens it opens, each reached by building the next activity
 * from the intent that the previous activity's shadow recorded. The first two tests log in USER
 * before building the settings screen. The third builds it logged out, so the account-security
 * entry leads to login instead. Results are read from the latest toast, the latest dialog and the
 * server's replies through RetrofitHelper.
 */
package com.galmera.kunshan.module.my;

import static com.galmera.kunshan.module.common.LoginActivityTest.click;
import static com.galmera.kunshan.module.common.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.module.common.BrowserNoToolBarActivity;
import com.galmera.kunshan.module.common.LoginActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the screens it opens: account security, password, cache, feedback, about. */
public class MySettingActivityTest extends AppTest {

    /**
     * User id passed to logIn; the password test later expects the login reply's message to equal
     * it.
     */
    static final String USER = "B0000001-0000-0000-0000-000000000001";

    @Test
    public void changePasswordFromAccountSecurity() {
        // Once logged in, the security entry starts MySafeActivity directly, unlike the logged-out
        // path in entriesOpenLoginAdviceAndAbout.
        logIn(USER);
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(setting, R.id.layout_my_safe);
        MySafeActivity safe = Robolectric.buildActivity(MySafeActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        click(safe, R.id.btn_change_password);
        Intent next = shadowOf(safe).getNextStartedActivity();
        MyChangePasswordActivity change = Robolectric.buildActivity(MyChangePasswordActivity.class, next).setup().get();
        type(change, R.id.my_oldpassword, "wrong");
        type(change, R.id.my_newpassword, "abcdef");
        // The repeat differs from the new password only in its last letter, so the first submit is
        // expected to stop at the mismatch check with its toast.
        type(change, R.id.my_newpassword_rep, "abcdeg");
        click(change, R.id.btn_submit);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.my_newpassword_rep, "abcdef");
        click(change, R.id.btn_submit);
        // The server's rejection of the old password replaces the mismatch toast, and the screen
        // stays open so the fields can be retyped.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // Only the old password changes here; the new and repeated fields still hold abcdef from
        // above.
        type(change, R.id.my_oldpassword, "123456");
        click(change, R.id.btn_submit);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A login as kunshan with the new password must now return USER as its message, which
        // shows the change reached the server.
        assertEquals(USER, RetrofitHelper.getUserInfoAPI().login(
                RequestBody.create(MediaType.parse("multipart/form-data"), "kunshan"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "abcdef")).toBlocking().first().getMsg());
    }

    @Test
    public void clearCacheKeepsLogin() throws Exception {
        logIn(USER);
        // Writing 2048 bytes into the cache directory makes the shown size nonzero, so the 0B
        // check after clearing means something.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[2048]);
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TextView size = (TextView) setting.findViewById(R.id.my_cache_size);
        assertNotEquals("0B", size.getText().toString());
        click(setting, R.id.layout_my_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the dialog's positive button finish
        // before the toast and size are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", size.getText().toString());
        assertFalse(junk.exists());
        // Clearing the cache must leave both the login flag and the user id in preferences
        // untouched.
        assertTrue(PreferenceUtil.getBoolean("login", false));
        assertEquals(USER, PreferenceUtil.getString("user_id", ""));
    }

    @Test
    public void entriesOpenLoginAdviceAndAbout() {
        // There is no logIn here, so the account-security entry has to go through LoginActivity.
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(setting, R.id.layout_my_safe);
        IntentForResult login = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 31.
        assertEquals(31, login.requestCode);
        click(setting, R.id.layout_my_about);
        assertEquals(BrowserNoToolBarActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.layout_my_adv);
        MyAdviceActivity advice = Robolectric.buildActivity(MyAdviceActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The advice form is checked in order: empty detail first, then empty contact, each with
        // its own toast. Only when both are filled does the submit succeed and finish the screen.
        click(advice, R.id.my_adv_submit);
        assertEquals("意见建议不可为空", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.my_adv_detail, "很好");
        click(advice, R.id.my_adv_submit);
        assertEquals("联系方式不可为空", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.my_adv_connect, "13800000001");
        click(advice, R.id.my_adv_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }
}

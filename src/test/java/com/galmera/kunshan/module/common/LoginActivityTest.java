/*
 * Drives LoginActivity and RegisterActivity through their fields and buttons. A new account is
 * registered and then used to log in from MainActivity. Empty fields, a wrong password and a taken
 * name are each rejected with a toast while the screen stays open. A successful login is checked
 * through the result code, PreferenceUtil's "login" and "user_id" entries, and the user name read
 * back through RetrofitHelper.
 */
package com.galmera.kunshan.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Sign-in and registration from their screens against the stand-in server. */
public class LoginActivityTest extends AppTest {

    /**
     * Sets the text directly with setText, without key events.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Logs in through the form; the screen is returned finishing on success. */
    public static LoginActivity logInAs(Intent intent, String name, String password) {
        // The caller passes the intent, so the screen can be built from the one another activity
        // started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void newUserRegistersThenLogsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity.launch(main);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity starts the login screen for a result with request code 31.
        assertEquals(31, started.requestCode);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        click(login, R.id.tv_register);
        // The register link uses a plain start, not one for a result.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(register, R.id.et_username, "xiaoming");
        type(register, R.id.et_phone, "13900000000");
        type(register, R.id.et_email, "xiaoming@example.com");
        type(register, R.id.et_password, "secret");
        click(register, R.id.btn_register);
        // The register screen finishes on success, and its toast is checked after that.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The same login screen is reused, since it only started the register screen and stayed
        // open.
        type(login, R.id.et_username, "xiaoming");
        type(login, R.id.et_password, "secret");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // A successful login sets result code 30, stores the login flag and the user id, and the
        // stored id leads the server to the registered name.
        assertEquals(30, shadowOf(login).getResultCode());
        assertTrue(PreferenceUtil.getBoolean("login", false));
        String userId = PreferenceUtil.getString("user_id", "");
        assertEquals("xiaoming", RetrofitHelper.getUserInfoAPI()
                .getUserInfoEx(userId).toBlocking().first().getUserName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordStay() {
        // With "kunshan" and an empty password the password toast shows. With a single space as
        // the name the name toast shows instead, so the name is checked first and a lone space
        // counts as empty.
        LoginActivity login = logInAs(new Intent(), "kunshan", "");
        assertEquals("密码不可为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, " ");
        click(login, R.id.btn_login);
        assertEquals("用户名不可为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_username, "kunshan");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtil.getBoolean("login", false));

        // Built without an intent. The missing email is rejected before the name is sent; after
        // that, the existing name "kunshan" is refused by the server.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, "kunshan2");
        type(register, R.id.et_phone, "13900000000");
        type(register, R.id.et_password, "secret");
        click(register, R.id.btn_register);
        assertEquals("邮箱不可为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_email, "k@example.com");
        type(register, R.id.et_username, "kunshan");
        click(register, R.id.btn_register);
        waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}

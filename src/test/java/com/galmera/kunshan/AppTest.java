package com.galmera.kunshan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.stub.CmsServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of every test: runs with the project's runner, starts the stand-in CMS server on the port of
 * the cms_host setting and reloads its records, so each test starts from the same data.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        String host = RuntimeEnvironment.getApplication().getString(R.string.cms_host);
        CmsServer.start(URI.create(host).getPort());
        CmsServer.reset();
    }

    /**
     * Runs what the test left queued on the main looper: ButterKnife's debounced click listeners
     * are re-enabled by such a post, and a dropped one would swallow the next test's first click.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks v and runs the main looper, so the next click is not debounced away. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stops the stand-in server once the app's requests still running have their answers: loads an
     * earlier test left in flight would otherwise fail into this test (a snackbar on their page).
     */
    protected static void stopServer() throws Exception {
        Field client = RetrofitHelper.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        CmsServer.stop();
    }

    /** Runs the main looper until cond holds; fails the test after about 30 s. */
    protected static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Signs userId in the way the login screen does (PreferenceUtil's default preferences). */
    protected static void logIn(String userId) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("login", true)
                .putString("user_id", userId)
                .commit();
    }
}

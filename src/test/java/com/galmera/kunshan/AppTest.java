package com.galmera.kunshan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galmera.kunshan.stub.CmsServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Base of every test: runs with the project's runner, starts the stand-in CMS server on the port of
 * the cms_host setting and reloads its records, so each test starts from the same data.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /** The app's Schedulers.io() work (its requests), counted while it is scheduled or running. */
    private static final AtomicInteger loads = new AtomicInteger();
    /**
     * A cached pool gives each request its own thread, so a slow one never holds up another.
     */
    private static final ExecutorService loadThreads = Executors.newCachedThreadPool();
    /**
     * Counting when work is scheduled, rather than when it starts, means finishLoads cannot see 0
     * between the two.
     */
    private static final Scheduler countedIo = Schedulers.from(work -> {
        loads.incrementAndGet();
        loadThreads.execute(() -> {
            try {
                work.run();
            } finally {
                // In finally, so a request that throws still counts down and finishLoads does not
                // time out.
                loads.decrementAndGet();
            }
        });
    });

    @Before
    public void startServer() {
        // Set again before every test because holdRequests replaces the hook.
        RxJavaHooks.setOnIOScheduler(io -> countedIo);
        String host = RuntimeEnvironment.getApplication().getString(R.string.cms_host);
        // Takes the port from the cms_host resource, so the app's requests reach the stub server.
        CmsServer.start(URI.create(host).getPort());
        CmsServer.reset();
    }

    /**
     * Lets the app's requests and Glide's picture loads still in flight have their answers, and runs
     * what they and the test post on the main looper, before the test ends: a late answer would run
     * while the next test sets up, and ButterKnife's debounced click listeners are re-enabled by such
     * a post (a dropped one would swallow the next test's first click).
     */
    @After
    public void finishLoads() {
        // Reaches Glide's jobs through the field names engine and jobs; renaming either breaks
        // this lookup.
        Map<?, ?> pictures = ReflectionHelpers.getField(
                ReflectionHelpers.getField(Glide.get(RuntimeEnvironment.getApplication()), "engine"), "jobs");
        // All three must hold together, because an answer arriving in the background posts more
        // work to the main looper.
        waitFor(() -> loads.get() == 0 && pictures.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Holds the app's requests (their Schedulers.io() work) until the test runs them, as a slow server would. */
    protected static List<Runnable> holdRequests() {
        List<Runnable> held = new ArrayList<>();
        // Held work bypasses countedIo, so finishLoads does not wait for it; work left unrun
        // simply never runs.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        return held;
    }

    /** Clicks v and runs the main looper, so the next click is not debounced away. */
    protected static void tap(View v) {
        v.performClick();
        // Running the looper carries out ButterKnife's re-enable post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds; fails the test after about 30 s. */
    protected static void waitFor(BooleanSupplier cond) {
        // 3000 rounds with a 10 ms sleep each come to about 30 s, plus the time spent idling.
        for (int i = 0; i < 3000; i++) {
            // Idles before the check, so the condition sees the results of posted work.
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
        // commit writes synchronously, so the app sees the login at once. The keys must match the
        // ones the login screen writes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("login", true)
                .putString("user_id", userId)
                .commit();
    }
}

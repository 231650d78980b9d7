/*
 * Runs the app's start path under Robolectric in a 480 by 800 window. SplashActivity is built, and
 * the intent it starts is handed to MainActivity. After a pause for the pictures, the decor view
 * is measured, laid out and drawn. The visible texts go to standard output and the drawing goes to
 * a PNG file.
 */
package com.galmera.kunshan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.module.common.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's launcher: does the host's part only. Starts SplashActivity, follows it to
 * MainActivity, prints the texts on the screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line still takes
        // it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building main from the splash's own intent keeps any extras and data the splash put on
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Glide loads the pictures off the main thread: a few seconds for them to arrive
        for (int i = 0; i < 300; i++) {
            waitFor(() -> true);
            Thread.sleep(10);
        }
        View decor = main.getWindow().getDecorView();
        // The EXACTLY specs use the same 480 by 800 as the @Config qualifiers; without measure and
        // layout the views have no size and draw nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        printTexts(decor);
        // The bitmap matches the laid-out size, so the whole decor fits and nothing is scaled.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist
        // under the working directory; try-with-resources closes the stream after the PNG is
        // written.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order. Any view that is not VISIBLE returns at once, so
     * INVISIBLE and GONE subtrees print nothing, and TextViews with empty text are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Starts the test Backend, runs MainActivity through its full create-to-resume cycle under
 * Robolectric, and waits until the home fragment has received its garbage and banner lists. It
 * then lets the main looper run a while, prints every visible non-empty text in the view tree and
 * draws the decor view into a PNG. Native graphics mode makes that drawing produce real pixels.
 */
package com.evdeto.lalabear;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;

/**
 * Starts the app as its host runs it here (README: mvn -q test -Dtest=StartApp; the normal suite
 * leaves it out): the backend stand-in, then MainActivity under Robolectric with the proxy setting
 * pointing at it. Prints the texts on screen and saves the screen as target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.fragments[0];
        // Polls until both lists are filled; the cast fails if the first fragment is not a
        // HomeFragment.
        Backend.waitFor(() -> !home.garbageList.isEmpty() && !home.bannerList.isEmpty());
        // Twenty rounds of 100 ms looper time and 50 ms real sleep give about 2 s of UI time and 1
        // s of real time. This lets work posted after the data arrived, and results from other
        // threads, reach the screen before it is captured.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children, matching what is on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts print depth-first in child order, so their order follows the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

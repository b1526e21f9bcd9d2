/*
 * Launches the app under Robolectric against a local BackendServer and walks through up to five
 * screens, starting at MainActivity. For each screen, settle pumps the main looper until that
 * activity starts another one or eight seconds pass. Then show prints the activity's class name
 * and its visible texts, and saves a PNG when native graphics are on. The next activity is built
 * from the started intent's component class. The walk ends early when no intent arrives or the
 * intent names no component.
 */
package com.example.administrator.x3texttospeech;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Home.Activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import stubs.server.BackendServer;

/**
 * The host's part, and no more: starts the backend stand-in, starts MainActivity from the
 * manifest, follows the activities it opens and prints each screen with its visible texts
 * (and a PNG under target/screens when native graphics are on, i.e. on x86_64).
 * Run: see the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The port comes from R.string.base_url so the app's own requests reach this server; the
        // finally block stops it even when a screen throws.
        BackendServer server = new BackendServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).start();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Five is a hard cap, so activities that keep opening each other cannot loop forever.
            for (int screen = 1; screen <= 5 && activity != null; screen++) {
                // Settling before show lets texts that are filled in from server responses appear
                // in the printout.
                Intent next = settle(activity);
                show(screen, activity);
                if (next == null || next.getComponent() == null) {
                    break;
                }
                // The started intent itself is passed in, so the new activity receives the same
                // extras the app put on it.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's work arrive (requests run on io threads) until it opens another. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // If nothing is started within 8000 ms, null is returned and the walk stops after printing
        // this screen.
        long deadline = System.currentTimeMillis() + 8000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < deadline) {
            // The sleep gives io threads time to post their results before idle runs what has been
            // queued on the main looper.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
        texts(root);
        // A view that has not been laid out has width 0, and a zero-sized bitmap cannot be
        // created, so such screens print texts only.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            // target/screens is created on first use; files are named like 1-MainActivity.png.
            out.getParentFile().mkdirs();
            FileOutputStream os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
            System.out.println("   (picture: " + out + ")");
        }
    }

    /**
     * Depth-first walk; isShown is false for a hidden view and for everything under a hidden
     * ancestor, so whole hidden subtrees are skipped.
     */
    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

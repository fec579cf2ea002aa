/*
 * Opens the launcher screen in Robolectric and pumps the main looper until the splash screen
 * starts another activity. It then builds that activity from the same intent and lets it settle.
 * Finally it prints the visible text of its view tree and renders the decor view into a PNG. The
 * order is fixed: the second screen's class is only known once the splash has fired its intent.
 */
package cn.ixbetec.fastbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.ixbetec.fastbook.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program the way a phone would: the backend replacement is started by TestApp, the
 * launcher activity opens, the splash timer runs, and the screen that follows is printed and saved
 * as target/launch.png. Not a test: `mvn -B test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // This runs at most 100 rounds. Each round sleeps 50 ms of real time, so work on other
        // threads can finish, then advances the main looper's clock by 100 ms. That covers about
        // 10 s of simulated time before giving up.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash screen opened no screen");
        }
        // The class is loaded by the name in the started intent's component, and the intent itself
        // is passed on so its extras reach the new screen; setup() runs it through create, start
        // and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        // Twenty rounds of sleep plus idle, about one second, let asynchronous loads post their
        // results to the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = controller.get().getWindow().getDecorView();
        System.out.println("SCREEN " + next.getComponent().getShortClassName());
        print(root);
        // The bitmap takes the decor view's laid-out size; at xhdpi (2 px per dp) the configured
        // 360x640 dp screen is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/launch.png");
    }

    /**
     * Walks the tree depth first. An invisible or gone view is skipped together with all its
     * children. Any TextView subclass with non-empty text prints one indented line.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

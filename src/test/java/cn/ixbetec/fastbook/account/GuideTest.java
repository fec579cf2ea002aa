/*
 * Walks the four-page guide with synthetic swipes and checks that the register and sign-in buttons
 * appear only on the last page and start their screens. It then posts GuideFinishEvent on the
 * default EventBus and expects the guide to finish.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.GuideActivity;
import cn.ixbetec.fastbook.activities.LoginActivity;
import cn.ixbetec.fastbook.activities.RegisterActivity;
import cn.ixbetec.fastbook.events.GuideFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * A press at x 600 and a release at x 300 a tenth of a second later, with no move events
     * between; the assertion after each call checks that this moves the pager one page on.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 500, 0));
    }

    @Test
    public void fourPagesAndTheLastOffersRegisterAndSignIn() {
        AccountTests.freshPrefs();
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View buttons = activity.findViewById(R.id.buttons);
        assertEquals(4, pager.getAdapter().getCount());

        // Before each of the three swipes the current page is 0, 1 or 2, where the buttons stay
        // invisible; after the third swipe the pager is on page 3, the last.
        for (int page = 1; page <= 3; page++) {
            assertEquals(View.INVISIBLE, buttons.getVisibility());
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, buttons.getVisibility());

        AccountTests.click(activity, R.id.register);
        assertEquals(RegisterActivity.class.getName(), AccountTests.nextStarted(activity).getComponent().getClassName());
        // Takes the register intent off the queue so that the next peek sees the sign-in start.
        org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        AccountTests.click(activity, R.id.login);
        assertEquals(LoginActivity.class.getName(), AccountTests.nextStarted(activity).getComponent().getClassName());

        // Signing in (or registering) ends the guide.
        EventBus.getDefault().post(new GuideFinishEvent());
        assertTrue(activity.isFinishing());
    }
}

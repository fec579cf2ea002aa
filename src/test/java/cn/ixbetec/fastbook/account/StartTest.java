/*
 * Checks where SplashActivity sends the user and how it handles a newer app version offered by the
 * test server. Helpers set the active network type, put a version offer into the server's store,
 * and read back the DownloadManager request whose id the app saved under downApkId. Each
 * nextScreen call builds a new splash and reports the screen it started. tearDown empties the
 * offer so it does not carry into the next test.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.GuideActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.activities.MainGuideActivity;
import cn.ixbetec.fastbook.activities.SplashActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.views.TFDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AccountTests.freshPrefs();
    }

    @After
    public void tearDown() {
        // The offer lives in the server's store, reached through a static accessor, so it is
        // cleared after every test.
        AccountTests.server().store.latestVersion.clear();
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network of the given ConnectivityManager type; Wi-Fi or mobile
        // decides whether the update asks before downloading.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void offerVersion(int enforce) {
        // Version 20170101 also appears in the downloaded file name, fastbook_20170101.apk.
        // enforce 1 makes the update forced, 0 only suggested.
        AccountTests.server().store.latestVersion.put("version", 20170101);
        AccountTests.server().store.latestVersion.put("enforce", enforce);
        AccountTests.server().store.latestVersion.put("downUrl", AccountTests.server().baseUrl() + "fastbook.apk");
        AccountTests.server().store.latestVersion.put("info", "新版本来了");
    }

    /** Waits for the splash to hand over and returns the class name of the next screen. */
    private static String nextScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One-slot array so the lambda can store the intent it finds; a local variable captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        AccountTests.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The splash must also finish after starting the next screen; the intent's text serves as
        // the failure message.
        assertTrue(next[0].toString(), splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    private static Uri downloadDestination() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The app stores the download id under downApkId; -1 comes back when none was stored.
        long id = UserPrefs.getLong("downApkId", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        return request.getDestination();
    }

    @Test
    public void firstRunShowsGuideThenMainGuideWithoutUserThenHomeWithUser() throws Exception {
        // First run shows the guide and clears the first-run flag, so the next splash skips the
        // guide.
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertFalse(UserPrefs.isFirstRun());

        // Without a uid the second run goes to MainGuideActivity; once uid 1001 is set, the next
        // goes to MainActivity.
        assertEquals(MainGuideActivity.class.getName(), nextScreen());

        UserPrefs.setUid("1001");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void forcedUpdateAsksAndDownloadsToTheDownloadManager() throws Exception {
        offerVersion(1);
        network(ConnectivityManager.TYPE_MOBILE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The forced update shows its TFDialog under the tag SplashActivity, with the server's
        // info text as its message.
        AccountTests.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("SplashActivity") != null);
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        assertTrue(dialog instanceof TFDialog);
        assertEquals("新版本来了", ((TextView) dialog.getView().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.getView().findViewById(R.id.btn_dialog_positive).performClick();
        AccountTests.idle();

        // Not on Wi-Fi: a second dialog asks before using mobile data.
        Fragment optional = splash.getSupportFragmentManager().findFragmentByTag("");
        // The mobile-data dialog is found by its empty tag; the test only requires that its button
        // and message carry some text.
        TextView confirm = optional.getView().findViewById(R.id.btn_dialog_positive);
        assertFalse(confirm.getText().toString().isEmpty());
        assertFalse(((TextView) optional.getView().findViewById(R.id.tv_dialog_message)).getText().toString().isEmpty());
        confirm.performClick();
        AccountTests.idle();

        // The confirmed download must be queued with a file: URI ending in the versioned apk name.
        Uri destination = downloadDestination();
        assertEquals("file", destination.getScheme());
        assertTrue(destination.getPath().endsWith("fastbook_20170101.apk"));
        // A forced update keeps the splash open instead of moving on.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void suggestedUpdateDownloadsQuietlyOnWifiAndGoesOn() throws Exception {
        offerVersion(0);
        network(ConnectivityManager.TYPE_WIFI);
        // With first run switched off and no uid, the splash should lead to MainGuideActivity.
        UserPrefs.setFirstRun(false);

        assertEquals(MainGuideActivity.class.getName(), nextScreen());
        // On Wi-Fi a suggested update is queued with no dialog, and the splash still moves on.
        assertEquals("file", downloadDestination().getScheme());
    }
}

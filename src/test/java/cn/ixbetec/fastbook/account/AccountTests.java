/*
 * Helpers the account tests share. They reach the process-wide BackendServer, open the
 * preferences, hand out phone numbers, seed users straight into the server's store, sign them in
 * through the preferences, and click views while draining the main looper. Tests act on the UI and
 * then read the store's maps to check what reached the server.
 */
package cn.ixbetec.fastbook.account;

import cn.ixbetec.fastbook.TestLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.utils.UserPrefs;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the account tests. */
final class AccountTests {
    /**
     * Starts at 13800000000 plus a time-based offset in steps of 100: with nanoTime % 1000000 =
     * 123456 the base is 13812345600 and the first newPhone returns 13812345601; atomic increments
     * keep numbers from repeating within one run.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.nanoTime() % 1000000 * 100);

    private AccountTests() {
    }

    static BackendServer server() {
        return BackendServer.get();
    }

    /** The server running and fresh preferences, as App.onCreate opens them. */
    static void freshPrefs() {
        server();
        // server() comes first so the backend exists before the preferences are opened, the same
        // order TestApp uses.
        UserPrefs.init(RuntimeEnvironment.getApplication(), "cn.ixbetec.fastbook_remember");
    }

    static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** An account on the server whose password was set by the app's encoder. */
    static Map<String, Object> addUser(String account, String password) {
        // The password is stored already encoded, so tests compare it with new Encoder().encode of
        // the plain text; the returned map is the one put into the store.
        Map<String, Object> user = Json.of("userId", server().store.nextId(), "account", account,
                "password", new Encoder().encode(password.getBytes()), "nickName", "小明", "avatar", "", "type", 0);
        server().store.users.put(account, user);
        return user;
    }

    /** The app state after a sign-in of this user. */
    static void signIn(Map<String, Object> user) {
        // Writes the preferences directly, with no server call.
        UserPrefs.setUid(String.valueOf(user.get("userId")));
        UserPrefs.setUsername(String.valueOf(user.get("nickName")));
        UserPrefs.setToken("t");
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Drains the main looper so work posted by the click has run before the caller asserts.
        idle();
    }

    /** A dropped code request is told, and the code button is free for another try. */
    static void assertCodeRequestFailureIsTold(Activity activity) throws Exception {
        // The endpoint is removed again in finally, since every later test shares this server.
        server().offline.add("auth/getVeriCode");
        try {
            click(activity, R.id.register_get_verification_code);
            // The button being enabled again marks the end of the failed request.
            waitFor(() -> activity.findViewById(R.id.register_get_verification_code).isEnabled());
        } finally {
            server().offline.remove("auth/getVeriCode");
        }
        assertEquals(activity.getString(R.string.state_error_timeout), ShadowToast.getTextOfLatestToast());
    }

    static void idle() {
        TestLooper.idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }
}

/*
 * Gives the cover tests their shared steps: the backend server, a signed-in user, a generated
 * photo file and waits on the test looper. signedInUser adds a new user to the server's store and
 * puts the same identity into UserPrefs. photo draws a two-colour bitmap into a temporary JPEG.
 * idle and waitFor only hand on to TestLooper.
 */
package cn.ixbetec.fastbook.cover;

import cn.ixbetec.fastbook.TestLooper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the cover tests. */
final class CoverTests {
    private CoverTests() {
    }

    static BackendServer server() {
        return BackendServer.get();
    }

    /** A signed-in user known to the server. */
    static Map<String, Object> signedInUser() {
        // The account name includes System.nanoTime, so each call adds its own key to the users
        // map instead of replacing an earlier user.
        Map<String, Object> user = Json.of("userId", server().store.nextId(), "account", "cover" + System.nanoTime(),
                "password", "", "nickName", "小明", "avatar", "", "type", 0);
        server().store.users.put((String) user.get("account"), user);
        // UserPrefs is initialised with its store name before the uid, name and token are written.
        UserPrefs.init(RuntimeEnvironment.getApplication(), "cn.ixbetec.fastbook_remember");
        UserPrefs.setUid(String.valueOf(user.get("userId")));
        UserPrefs.setUsername("小明");
        UserPrefs.setToken("t");
        return user;
    }

    /** A real JPEG: left half red, right half blue. */
    static File photo(int width, int height) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // For an 800x600 photo the red half covers x 0 to 400 and the blue half covers x 400 to
        // 800.
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void idle() {
        TestLooper.idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }
}

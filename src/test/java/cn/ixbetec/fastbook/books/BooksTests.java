package cn.ixbetec.fastbook.books;

import cn.ixbetec.fastbook.TestLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.utils.UserPrefs;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the books tests. */
final class BooksTests {
    private BooksTests() {
    }

    /** A signed-in user (on the server and in the app's preferences) who granted the permissions. */
    static Map<String, Object> signedInUser() {
        BackendServer s = BackendServer.get();
        String id = s.store.nextId();
        Map<String, Object> user = Json.of("userId", id, "account", "books" + id, "nickName", "小书",
                "avatar", "", "type", 0);
        s.store.users.put("books" + id, user);
        UserPrefs.setUid(id);
        UserPrefs.setUsername("小书");
        UserPrefs.setToken("t");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return user;
    }

    /** A book of this user on the server, as the cover editor stores one. */
    static Map<String, Object> addBook(Map<String, Object> user, String title, int podType, int pageCount) {
        BackendServer s = BackendServer.get();
        Map<String, Object> author = Json.of("userId", user.get("userId"), "nickName", user.get("nickName"),
                "avatar", "", "type", 0);
        Map<String, Object> book = Json.of("bookId", s.store.nextId(), "bookType", 0, "podType", podType,
                "title", title, "coverImage", "", "date", 1500000000L, "author", author, "pageCount", pageCount);
        s.store.books.add(book);
        return book;
    }

    /** Lays the screen out so that list rows exist. */
    static void layout(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        idle();
    }

    static void idle() {
        TestLooper.idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }
}

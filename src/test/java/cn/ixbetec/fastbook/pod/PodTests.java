package cn.ixbetec.fastbook.pod;

import cn.ixbetec.fastbook.TestLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the pod tests: a book on the server, the viewer opened as the app opens it. */
final class PodTests {
    private PodTests() {
    }

    static Map<String, Object> addBook(String bookId, int pageCount) {
        Map<String, Object> book = Json.of("bookId", bookId, "bookType", 0, "podType", 8,
                "title", "书" + bookId, "coverImage", "", "pageCount", pageCount);
        BackendServer.get().store.books.add(book);
        return book;
    }

    /** Opens the viewer the way MainActivity.clickBookCover does (destroy() it at the end). */
    static ActivityController<PodActivity> openBook(String bookId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PodActivity.startSimple(caller, bookId, 0, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PodActivity.class, intent).setup();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }
}

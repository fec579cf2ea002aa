/*
 * Runs book making end to end against the test server, leaving out the photo picker's own screen.
 * The home grid must start SelectPhotoActivity with the chosen kind's tag. BooksTests.create then
 * posts the preview and opens CreateBookActivity, and BooksTests.save publishes the book. A new
 * home screen must then list it with its first photo as cover. A second test opens
 * CreateBookActivity with no posted preview.
 */
package cn.ixbetec.fastbook.books;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CreateBookActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.adapters.MainAdapter;
import cn.ixbetec.fastbook.adapters.RecyclerGridAdapter;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.services.CompressPicService;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "Make a book", the home and book-making ends: book kind on the home grid -> (photos picked,
 * see photos/SelectPhotoActivityTest) -> CreateBookActivity makes the book on the server and shows
 * it -> preview opens the viewer -> save publishes it and the home screen lists it, its first
 * photo (as stored) for cover.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeBookTest {

    @Test
    public void kindThenMadeBookIsShownPreviewedSavedAndListed() throws Exception {
        BooksTests.signedInUser();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = (RecyclerView) home.get().findViewById(R.id.rv_content);
        // A new user has no books, so home shows the kinds grid.
        BooksTests.waitFor(() -> grid.getAdapter() instanceof RecyclerGridAdapter);
        BooksTests.layout(home.get());
        grid.getChildAt(1).performClick();  // the second kind: 3, "young"
        Intent pick = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // The chosen kind reaches the picker as the bookTag extra.
        assertEquals(3, pick.getIntExtra("bookTag", 0));
        home.destroy();

        // What SelectPhotoActivity hands on: the preview posted, then CreateBookActivity.launch.
        ImgObj[] photos = BooksTests.photos(2);
        // Two generated JPEGs from one photo day make a single resource group for book tag 3.
        ActivityController<CreateBookActivity> create = BooksTests.create(3, photos);
        CreateBookActivity activity = create.get();
        // The made book shows its kind's name and a rank line.
        assertEquals("青春时光书", text(activity, R.id.tv_book_name));
        assertTrue(text(activity, R.id.tv_rank).contains("目前排名"));

        // Set before preview is tapped. As a static field, it stays set for later tests in the
        // same JVM.
        CompressPicService.compressFinished = true;
        activity.findViewById(R.id.btn_preview).performClick();
        // Preview opens PodActivity; its bookId extra names the book made on the server.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodActivity.class.getName(), viewer.getComponent().getClassName());
        String bookId = viewer.getStringExtra("bookId");

        // Saving must publish that same book.
        assertEquals(bookId, BooksTests.save(create));

        // home lists it with its first photo, as stored, for cover
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = (RecyclerView) back.get().findViewById(R.id.rv_content);
        BooksTests.waitFor(() -> list.getAdapter() instanceof MainAdapter);
        MainAdapter adapter = (MainAdapter) list.getAdapter();
        assertEquals(1, adapter.getDataCount());
        assertEquals(bookId, adapter.getItem(0).getBookId());
        // The cover is fetched over HTTP from the stored URL and must match the first photo file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(photos[0].getLocalPath())),
                BooksTests.served(adapter.getItem(0).getCoverImage()));
        back.destroy();
    }

    @Test
    public void withoutAPreviewTheScreenClosesWithATimeoutToast() {
        // Clears the posted preview so CreateBookActivity opens with nothing to show.
        EventBusPoster.getInstance().setPreviewObj(null);
        ActivityController<CreateBookActivity> create = launchCreate(9);
        // Without a preview, the screen is already finishing after setup and shows the timeout
        // string.
        assertTrue(create.get().isFinishing());
        assertEquals(create.get().getString(R.string.state_error_timeout), ShadowToast.getTextOfLatestToast());
        create.destroy();
    }

    /**
     * Starts CreateBookActivity through its launch helper and builds it from the intent the caller
     * recorded.
     */
    private static ActivityController<CreateBookActivity> launchCreate(int bookTag) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateBookActivity.launch(caller, bookTag);
        return Robolectric.buildActivity(CreateBookActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

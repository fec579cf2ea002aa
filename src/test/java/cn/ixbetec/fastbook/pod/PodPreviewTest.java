/*
 * Tests PodActivity's preview mode under Robolectric. One test makes a book through
 * CreateBookActivity, taps its preview button and builds PodActivity from the intent that the tap
 * started. It then checks every pager page, the photos in the content pages and that there is no
 * print view. The other test clears the pod info on EventBusPoster before opening a preview, and
 * expects a failure toast and a finishing activity.
 */
package cn.ixbetec.fastbook.pod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CreateBookActivity;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.books.BooksTests;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.services.CompressPicService;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "Preview the book just made": from the made book's screen, every page shows (the content
 * pages from the local html written for them, with their photos), without print.
 */
@RunWith(RobolectricTestRunner.class)
public class PodPreviewTest {

    @Test
    public void previewShowsEveryPageOfTheMadeBookWithoutPrintButton() throws Exception {
        BooksTests.signedInUser();
        ImgObj[] photos = BooksTests.photos(2);
        ActivityController<CreateBookActivity> create = BooksTests.create(3, photos);
        // Set before the click, so the compress flag already reads finished when the preview
        // button's handler runs.
        CompressPicService.compressFinished = true;
        create.get().findViewById(R.id.btn_preview).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so PodActivity gets the
        // same extras the button put in.
        ActivityController<PodActivity> controller = Robolectric.buildActivity(PodActivity.class,
                shadowOf(create.get()).getNextStartedActivity()).setup();
        PodActivity activity = controller.get();

        RecyclerViewPager pager = (RecyclerViewPager) activity.findViewById(R.id.recyclerPage);
        // With two photos, the loop below treats positions 1 and 2 as photo pages; positions 0 and
        // 3 are only checked for their file.
        assertEquals(4, pager.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            String page = PodTests.page(pager, i);
            // A page given as inline html passes at once; a file URL passes only if its file
            // exists. The page is the failure message.
            assertTrue(page, !page.startsWith("file://") || new File(page.substring("file://".length())).exists());
            if (i > 0 && i <= photos.length) {
                // The content pages must be file URLs here; inline html would make this read fail
                // on the path.
                String html = new String(Files.readAllBytes(Paths.get(page.substring("file://".length()))), StandardCharsets.UTF_8);
                assertTrue(html, html.contains("<img src=\"file:///" + photos[i - 1].getLocalPath() + "\""));
            }
        }
        // Null means the print view is absent from the preview's layout, not merely hidden.
        assertNull(activity.findViewById(R.id.tv_pod_apply_print));
        controller.destroy();
        create.destroy();
    }

    @Test
    public void previewWithoutPodInfoToastsAndCloses() {
        // With no pod info set, the preview has nothing to show.
        EventBusPoster.getInstance().setPodInfo(null);
        ActivityController<PodActivity> controller = preview();

        assertEquals("预览失败", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Opened as CreateBookActivity.openPodPreview does. */
    private static ActivityController<PodActivity> preview() {
        // A plain Activity serves as the caller so that the intent can be caught from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PodActivity.startPreview(caller, "local1", 0, 1, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PodActivity.class, intent).setup();
    }
}

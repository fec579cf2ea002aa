package cn.ixbetec.fastbook.pod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.books.BooksTests;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job "View a book" (made in the app): a page per photo, showing it; next/previous stop at the
 * ends, the seek bar jumps, taps toggle menus.
 */
@RunWith(RobolectricTestRunner.class)
public class PodViewerTest {

    @Test
    public void viewsPagesTurnsSeeksAndTogglesMenus() throws Exception {
        BooksTests.signedInUser();
        ImgObj[] photos = BooksTests.photos(3);
        ActivityController<PodActivity> controller = PodTests.openBook(BooksTests.makeBook(photos));
        PodActivity activity = controller.get();
        RecyclerViewPager pager = (RecyclerViewPager) activity.findViewById(R.id.recyclerPage);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.pod_seekBar);
        // front cover + a page per photo + back cover; each page shows its photo as stored
        PodTests.waitFor(() -> pager.getAdapter().getItemCount() == 5);
        assertEquals(5, seekBar.getMax());
        for (int i = 0; i < photos.length; i++) {
            String page = PodTests.page(pager, i + 1);
            String src = page.substring(page.indexOf("src=\"") + 5, page.indexOf('"', page.indexOf("src=\"") + 5));
            assertArrayEquals(Files.readAllBytes(Paths.get(photos[i].getLocalPath())), BooksTests.served(src));
        }
        // the front cover is a full-screen page: as wide as the screen
        float scale = activity.getResources().getDisplayMetrics().widthPixels / 540f;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (540 * scale), pager.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.wv_pod).getLayoutParams().width);

        View pre = activity.findViewById(R.id.btn_pre_page);
        View next = activity.findViewById(R.id.btn_next_page);
        click(pre);
        assertEquals(0, pager.getCurrentPosition());
        click(next);
        assertEquals(1, pager.getCurrentPosition());
        // a content page sits at the scaled content padding (x 30, y 40 of a 540-wide page)
        RelativeLayout.LayoutParams content = (RelativeLayout.LayoutParams) pager
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wv_pod).getLayoutParams();
        assertEquals((int) (30 * scale), content.leftMargin);
        assertEquals((int) (40 * scale), content.topMargin);
        assertEquals((int) (480 * scale), content.width);
        for (int i = 0; i < 5; i++) {
            click(next);
        }
        assertEquals(4, pager.getCurrentPosition());
        click(pre);
        assertEquals(3, pager.getCurrentPosition());

        // the menus start hidden; a tap in the middle shows them, another hides them
        View bottom = activity.findViewById(R.id.ll_bottom);
        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.GONE, bottom.getVisibility());
        View cover = activity.findViewById(R.id.pod_event_cover);
        int middle = activity.getResources().getDisplayMetrics().widthPixels / 2;
        tap(cover, middle);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // dragging the seek bar to its start and letting go jumps to the first page
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -1, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, -1, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, -1, 5, 0));
        assertEquals(0, seekBar.getProgress());
        assertEquals(0, pager.getCurrentPosition());

        tap(cover, middle);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, toolbar.getVisibility());
        controller.destroy();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v, int x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

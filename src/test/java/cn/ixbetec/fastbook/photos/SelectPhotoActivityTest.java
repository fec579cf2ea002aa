/*
 * Walks SelectPhotoActivity through one full pick with max_count 2: three indexed photos in two
 * albums, a switch of album from the category list, checks and unchecks, a rejected pick over the
 * limit, an edit of the selection in PhotoViewerActivity whose result is passed back, and then
 * done. Views are driven directly, and settle follows each step that changes the grid, because
 * cells exist only after the looper has run and the root has been measured and laid out. The
 * outcome is read from the preview on EventBusPoster and from the started CreateBookActivity
 * intent.
 */
package cn.ixbetec.fastbook.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CreateBookActivity;
import cn.ixbetec.fastbook.activities.PhotoViewerActivity;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.services.SavePicInfoService;
import cn.ixbetec.fastbook.utils.PhotoHolder;
import cn.ixbetec.fastbook.views.photoselectview.PhotoSelectImageView;

/** Make a book, the picking part: albums, select / unselect, the limit, the photo viewer, and the preview handed on. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SelectPhotoActivity activity;

    /**
     * Idles the looper 25 times with 20 ms sleeps (about half a second) so background loads can
     * post back. It then lays the content view out at 480x1600 so the grid creates its cells, and
     * idles again for work posted by the layout.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers the grid's visible PhotoSelectImageView cells, searching nested groups; hidden cells
     * are left out so they do not count.
     */
    private List<PhotoSelectImageView> cells() {
        List<PhotoSelectImageView> out = new ArrayList<>();
        collect((ViewGroup) activity.findViewById(R.id.rv_content), out);
        return out;
    }

    private static void collect(ViewGroup g, List<PhotoSelectImageView> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof PhotoSelectImageView) {
                if (v.getVisibility() == View.VISIBLE) {
                    out.add((PhotoSelectImageView) v);
                }
            } else if (v instanceof ViewGroup) {
                collect((ViewGroup) v, out);
            }
        }
    }

    /**
     * Returns the position of the named file in PhotoHolder's primary list, or -1. The test uses
     * it as the pager position, so the viewer has to page over the same list in the same order.
     */
    private static int indexOf(String name) {
        List<PhotoModel> all = PhotoHolder.getInstance().getPrimaryPhotos();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getLocalPath().endsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void picksPhotosByAlbumWithinTheLimitAndHandsThePreviewOn() throws Exception {
        DevicePhotos.install();
        File dir = tmp.newFolder();
        long day = 86400000L;
        DevicePhotos.add(dir, "1", "Camera", 40, 30, 1465000000000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        DevicePhotos.add(dir, "2", "Camera", 40, 30, 1465000000000L + day, ExifInterface.ORIENTATION_NORMAL, null, null);
        DevicePhotos.add(dir, "3", "WeiXin", 40, 30, 1465000000000L + 2 * day, ExifInterface.ORIENTATION_NORMAL, null, null);
        // Reset here as PhotoServicesTest.setUp does, since this class indexes without that setup.
        SavePicInfoService.dataLoaded = false;
        Robolectric.buildService(SavePicInfoService.class).create().startCommand(0, 1);
        PhotoServicesTest.waitFor(() -> !SavePicInfoService.running);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class)
                .putExtra("bookTag", 9).putExtra("max_count", 2);
        ActivityController<SelectPhotoActivity> controller = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup();
        activity = controller.get();
        settle();
        // With all albums shown, each of the three photos has a cell.
        assertEquals(3, cells().size());

        // the album list: all albums + Camera + WeiXin; pick Camera
        activity.clickCategory(activity.findViewById(R.id.tv_category));
        settle();
        ListView albums = (ListView) activity.findViewById(R.id.lv_category);
        // Three entries: one for all albums and one for each bucket.
        assertEquals(3, albums.getAdapter().getCount());
        int camera = -1;
        // Found by label rather than position; only the all-albums entry is taken by position (0),
        // further down.
        for (int i = 0; i < albums.getChildCount(); i++) {
            TextView name = (TextView) albums.getChildAt(i).findViewById(R.id.tv_category_name);
            if ("Camera".contentEquals(name.getText())) {
                camera = i;
            }
        }
        albums.getChildAt(camera).performClick();
        settle();
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());
        List<PhotoSelectImageView> cells = cells();
        assertEquals(2, cells.size());

        // select both, unselect one, select it again
        cells.get(0).getCbSel().performClick();
        cells.get(1).getCbSel().performClick();
        // Unchecking and checking the second box again shows that unselect works and leaves two
        // selected.
        cells.get(1).getCbSel().performClick();
        assertFalse(cells.get(1).getCbSel().isChecked());
        cells.get(1).getCbSel().performClick();
        assertTrue(((TextView) activity.findViewById(R.id.tv_sel_count)).getText().toString().contains("2"));

        // a third photo is over the limit of 2
        activity.clickCategory(activity.findViewById(R.id.tv_category));
        settle();
        albums = (ListView) activity.findViewById(R.id.lv_category);
        // Entry 0 is taken as the all-albums list, where the only unchecked cell is the photo from
        // the other album.
        albums.getChildAt(0).performClick();
        settle();
        PhotoSelectImageView weixin = null;
        for (PhotoSelectImageView cell : cells()) {
            if (!cell.getCbSel().isChecked()) {
                weixin = cell;
            }
        }
        weixin.getCbSel().performClick();
        assertFalse(weixin.getCbSel().isChecked());
        // The pick must be refused: the box stays unchecked and the toast names the limit of 2.
        assertEquals("最多只能选2张照片", ShadowToast.getTextOfLatestToast());

        // the viewer: swap IMG_2 for IMG_3 there and bring the selection back
        activity.clickPhotoView(cells().get(0));
        // The viewer is not started by Robolectric, so it is built from the recorded intent, and
        // its result is fed back with receiveResult as onActivityResult would receive it.
        Intent viewerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, viewerIntent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_photos);
        CheckBox select = (CheckBox) viewer.findViewById(R.id.cb_select);
        // With smoothScroll false the page changes at once, so the check box shows that photo's
        // state straight away.
        pager.setCurrentItem(indexOf("IMG_2.jpg"), false);
        assertTrue(select.isChecked());
        select.performClick();
        pager.setCurrentItem(indexOf("IMG_3.jpg"), false);
        select.performClick();
        // IMG_1 and IMG_3 are now selected, still two, which tv_sel_count must show once the
        // result is received.
        viewer.clickDone(null);
        shadowOf(activity).receiveResult(viewerIntent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertTrue(((TextView) activity.findViewById(R.id.tv_sel_count)).getText().toString().contains("2"));

        // done: the preview of the two chosen photos goes on to CreateBookActivity
        activity.clickDone(null);
        settle();
        PublishPreviewObj preview = EventBusPoster.getInstance().getPreviewObj();
        List<String> paths = new ArrayList<>();
        // The chosen photos sit in the first resource of the first resource object. Only file
        // names are compared, because the paths lie in a temporary folder.
        for (ImgObj img : preview.getResourceObjs().get(0).getResource().get(0).getImgObjList()) {
            paths.add(new File(img.getLocalPath()).getName());
        }
        assertEquals(2, paths.size());
        assertTrue(paths.contains("IMG_1.jpg") && paths.contains("IMG_3.jpg"));
        assertEquals(9, preview.getTag());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateBookActivity.class.getName(), next.getComponent().getClassName());
        controller.destroy();
    }
}

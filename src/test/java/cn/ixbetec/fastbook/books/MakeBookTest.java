package cn.ixbetec.fastbook.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CreateBookActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.adapters.MainAdapter;
import cn.ixbetec.fastbook.adapters.RecyclerGridAdapter;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.api.models.objs.PublishResourceObj;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.services.CompressPicService;
import cn.ixbetec.fastbook.services.PublishBookService;
import cn.ixbetec.fastbook.utils.PhotoUtils;
import cn.ixbetec.fastbook.views.TFDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "Make a book", the home and book-making ends: book kind on the home grid -> (photos picked,
 * see photos/SelectPhotoActivityTest) -> CreateBookActivity makes the book on the server and shows
 * it -> preview opens the viewer -> save publishes it and the home screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeBookTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void kindThenMadeBookIsShownPreviewedSavedAndListed() throws Exception {
        Map<String, Object> user = BooksTests.signedInUser();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = (RecyclerView) home.get().findViewById(R.id.rv_content);
        BooksTests.waitFor(() -> grid.getAdapter() instanceof RecyclerGridAdapter);
        BooksTests.layout(home.get());
        grid.getChildAt(1).performClick();  // the second kind: 3, "young"
        Intent pick = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("bookTag", 0));
        home.destroy();

        // What SelectPhotoActivity hands on: the preview posted, then CreateBookActivity.launch.
        EventBusPoster.getInstance().post(preview(3, photo("a"), photo("b")));
        ActivityController<CreateBookActivity> create = launchCreate(3);
        CreateBookActivity activity = create.get();
        BooksTests.waitFor(() -> activity.findViewById(R.id.ll_book_root).getVisibility() == View.VISIBLE);
        assertEquals("青春时光书", text(activity, R.id.tv_book_name));
        assertTrue(text(activity, R.id.tv_rank).contains("目前排名"));

        CompressPicService.compressFinished = true;
        activity.findViewById(R.id.btn_preview).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PodActivity.class.getName(), viewer.getComponent().getClassName());
        String bookId = viewer.getStringExtra("bookId");

        activity.findViewById(R.id.btn_save).performClick();
        BooksTests.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TFDialog) {  // not on Wi-Fi: asks before using mobile data
                f.getView().findViewById(R.id.btn_dialog_positive).performClick();
            }
        }
        Intent publish = shadowOf(activity).getNextStartedService();
        while (!PublishBookService.class.getName().equals(publish.getComponent().getClassName())) {
            publish = shadowOf(activity).getNextStartedService();  // the home screen's photo service came first
        }
        Robolectric.buildService(PublishBookService.class, publish).create().startCommand(0, 1);
        BooksTests.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        create.destroy();

        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = (RecyclerView) back.get().findViewById(R.id.rv_content);
        BooksTests.waitFor(() -> list.getAdapter() instanceof MainAdapter);
        MainAdapter adapter = (MainAdapter) list.getAdapter();
        assertEquals(1, adapter.getDataCount());
        assertEquals(bookId, adapter.getItem(0).getBookId());
        back.destroy();
    }

    @Test
    public void withoutAPreviewTheScreenClosesWithATimeoutToast() {
        EventBusPoster.getInstance().post((PublishPreviewObj) null);
        ActivityController<CreateBookActivity> create = launchCreate(9);
        assertTrue(create.get().isFinishing());
        assertEquals(create.get().getString(R.string.state_error_timeout), ShadowToast.getTextOfLatestToast());
        create.destroy();
    }

    private static ActivityController<CreateBookActivity> launchCreate(int bookTag) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateBookActivity.launch(caller, bookTag);
        return Robolectric.buildActivity(CreateBookActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private ImgObj photo(String name) throws Exception {
        File file = tmp.newFile(name + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ImgObj img = new ImgObj();
        img.setLocalPath(file.getAbsolutePath());
        img.setThumbPath(file.getAbsolutePath());
        img.setObjectKey("book/" + name + ".jpg");
        img.setGroupKey("2016.06.01");
        return img;
    }

    /** As SelectPhotoActivity.createPreview builds it: one resource group per photo day. */
    private static PublishPreviewObj preview(int bookTag, ImgObj... photos) {
        List<ImgObj> list = new ArrayList<>();
        Collections.addAll(list, photos);
        List<PublishResourceObj> groups = new ArrayList<>();
        groups.add(PhotoUtils.buildPublishResource(list, list.get(0).getGroupKey()));
        PublishPreviewObj previewObj = new PublishPreviewObj();
        previewObj.setIsCover(1);
        previewObj.setPodType(8);
        previewObj.setTag(bookTag);
        previewObj.setResourceObjs(groups);
        return previewObj;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

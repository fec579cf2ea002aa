package cn.ixbetec.fastbook.cover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.EditBookTemplateActivity;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.books.BooksTests;
import cn.ixbetec.fastbook.events.RefreshEvent;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.views.AbsoluteLayout.ImageLayout;
import cn.ixbetec.fastbook.views.scissor.CropView;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Cover editor: opened for a book made in the app it shows template 0 with the book's texts;
 * another template and colour, a new title and author and a photo dragged in its frame are saved
 * through albumBook/openbook and announced with a RefreshEvent; the saved picture becomes the
 * book's cover and shows in its frame when the editor opens again. An empty title stops the save;
 * a title and author alone are saved on the book's template.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverEditorTest {

    public static class Events {
        final List<RefreshEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent event) {
            got.add(event);
        }
    }

    private final Events events = new Events();
    private Map<String, Object> book;
    private EditBookTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        CoverTests.signedInUser();
        String bookId = BooksTests.makeBook(BooksTests.photos(2));
        for (Map<String, Object> b : CoverTests.server().store.books) {
            if (bookId.equals(b.get("bookId"))) {
                book = b;
            }
        }
        EventBus.getDefault().register(events);
        open();
    }

    /** Opens the editor on the book as the home screen's edit button does. */
    private void open() throws Exception {
        launch();
        CoverTests.waitFor(() -> text(R.id.tv_bookName) != null && cropView() != null);
    }

    private void launch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditBookTemplateActivity.launch(caller, new Gson().fromJson(new Gson().toJson(book), BookObj.class));
        activity = Robolectric.buildActivity(EditBookTemplateActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void editedCoverIsSaved() throws Exception {
        // the published book on template 0: its title, author and photo frame; no colour choice
        assertEquals("出书神器", text(R.id.tv_bookName));
        assertEquals("请输入作者", ((TextView) activity.findViewById(R.id.tv_bookAuthor)).getHint().toString());
        assertEquals("填写书名作者", text(R.id.radioBtn_select_color));
        assertEquals(Color.WHITE, coverColor());

        // another template, then another colour
        thumbnail(2).performClick();
        CoverTests.waitFor(() -> coverColor() == Color.parseColor("#2E4057") && cropView() != null);
        CoverTests.waitFor(() -> cropView().getDrawable() != null);  // its default picture, from the app's assets
        thumbnail("C0392B").performClick();
        CoverTests.waitFor(() -> coverColor() == Color.parseColor("#C0392B"));
        for (String c : new String[] {"F5E6C8", "2E4057", "C0392B"}) {  // each swatch its own colour
            GradientDrawable swatch = (GradientDrawable) ((ImageView) thumbnail(c)).getDrawable();
            assertEquals(Color.parseColor("#" + c), swatch.getColor().getDefaultColor());
        }

        // title and author through the editor
        activity.findViewById(R.id.tv_bookName).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.content_text)).setText("新的书名");
        activity.findViewById(R.id.btnOk).performClick();
        activity.findViewById(R.id.tv_bookAuthor).performClick();
        ((EditText) activity.findViewById(R.id.author_name)).setText("大明");
        activity.findViewById(R.id.btnOk).performClick();
        assertEquals("新的书名", text(R.id.tv_bookName));
        assertEquals("大明", text(R.id.tv_bookAuthor));

        // a tap on the photo frame opens the picker; the picked photo goes into the frame
        CropView crop = cropView();
        float cx = crop.getWidth() / 2f;
        float cy = crop.getHeight() / 2f;
        pick(crop);
        // dragged to the left: the frame moves right in the photo
        touch(crop, MotionEvent.ACTION_DOWN, cx, cy);
        touch(crop, MotionEvent.ACTION_MOVE, cx - 40, cy);
        touch(crop, MotionEvent.ACTION_UP, cx - 40, cy);

        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        CoverTests.waitFor(() -> !events.got.isEmpty());

        assertEquals(book.get("bookId"), events.got.get(0).bookId);
        assertEquals(2, events.got.get(0).code);
        assertEquals("新的书名", book.get("title"));
        assertEquals("大明", book.get("subTitle"));
        assertEquals(2, ((Number) book.get("templateId")).intValue());
        @SuppressWarnings("unchecked")
        Map<String, Object> template = (Map<String, Object>) book.get("template");
        assertEquals("C0392B", template.get("bgColor"));
        @SuppressWarnings("unchecked")
        Map<String, Object> area = ((List<Map<String, Object>>) template.get("templateList")).get(0);
        String key = ((String) area.get("bgImage")).substring(System.getProperty("fastbook.img.base").length());
        assertTrue(CoverTests.server().store.files.containsKey(key));
        @SuppressWarnings("unchecked")
        Map<String, Object> attr = (Map<String, Object>) area.get("imageAttr");
        // an 800x600 photo in a square frame: centred the frame starts at x 100, dragged it is further right
        assertTrue(((Number) attr.get("x")).intValue() > 100);
        assertEquals(600, ((Number) attr.get("w")).intValue());
        assertTrue(activity.isFinishing());
        assertEquals("封面修改成功", ShadowToast.getTextOfLatestToast());

        // home's cover is the saved picture; reopened, the editor fetches it into its frame
        assertEquals(area.get("bgImage"), book.get("coverImage"));
        open();
        CoverTests.waitFor(() -> cropView().getPicPath() != null);
        assertArrayEquals(CoverTests.server().store.files.get(key), Files.readAllBytes(Paths.get(cropView().getPicPath())));

        // two frames, a photo picked for the second only: saved once, in the second area
        thumbnail(3).performClick();
        CoverTests.waitFor(() -> cropView(1) != null && cropView(1).getDrawable() != null);
        pick(cropView(1));
        events.got.clear();
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        CoverTests.waitFor(() -> activity.isFinishing());
        CoverTests.idle();
        assertEquals(1, events.got.size());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> areas = (List<Map<String, Object>>) ((Map<String, Object>) book.get("template")).get("templateList");
        assertEquals("file:///android_asset/bookCover/1.jpg", areas.get(0).get("bgImage"));
        key = ((String) areas.get(1).get("bgImage")).substring(System.getProperty("fastbook.img.base").length());
        assertTrue(CoverTests.server().store.files.containsKey(key));
    }

    /** Taps the frame, which opens the picker, and picks a photo for it. */
    private void pick(CropView crop) throws Exception {
        touch(crop, MotionEvent.ACTION_DOWN, crop.getWidth() / 2f, crop.getHeight() / 2f);
        touch(crop, MotionEvent.ACTION_UP, crop.getWidth() / 2f, crop.getHeight() / 2f);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        PhotoModel photo = new PhotoModel();
        photo.setLocalPath(CoverTests.photo(800, 600).getAbsolutePath());
        ArrayList<PhotoModel> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("sel_img", picked));
        CoverTests.idle();
        assertNotNull(crop.getDrawable());
    }

    @Test
    public void titleIsNeededAndSavedWithoutPhoto() throws Exception {
        activity.findViewById(R.id.tv_bookName).performClick();
        ((EditText) activity.findViewById(R.id.content_text)).setText("");
        activity.findViewById(R.id.btnOk).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        Thread.sleep(300);
        CoverTests.idle();

        assertTrue(findText(activity.getWindow().getDecorView(), "请输入书名"));
        assertTrue(events.got.isEmpty());
        assertEquals("出书神器", book.get("title"));
        assertFalse(activity.isFinishing());

        // a title and an author, no new photo: the book without a saved template keeps template 0
        ((EditText) activity.findViewById(R.id.content_text)).setText("只改书名");
        activity.findViewById(R.id.btnOk).performClick();
        activity.findViewById(R.id.tv_bookAuthor).performClick();
        ((EditText) activity.findViewById(R.id.author_name)).setText("小明");
        activity.findViewById(R.id.btnOk).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        CoverTests.waitFor(() -> !events.got.isEmpty());

        assertEquals("只改书名", book.get("title"));
        assertEquals("小明", book.get("subTitle"));
        assertEquals(0, ((Number) book.get("templateId")).intValue());
        assertTrue(activity.isFinishing());

        // a saved template without areas: the catalog's template is drawn
        book.put("template", Json.of("id", 2, "width", 600, "height", 800, "bgColor", "2E4057"));
        book.put("templateId", 2);
        open();
        assertEquals(Color.parseColor("#2E4057"), coverColor());

        // no network: the editor says so and closes
        CoverTests.server().offline.add("albumBook/covertemplate");
        try {
            launch();
            CoverTests.waitFor(() -> activity.isFinishing());
            assertEquals(activity.getString(R.string.state_error_timeout), ShadowToast.getTextOfLatestToast());
        } finally {
            CoverTests.server().offline.remove("albumBook/covertemplate");
        }
    }

    private String text(int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private ImageLayout cover() {
        return (ImageLayout) activity.findViewById(R.id.imageLayout);
    }

    private int coverColor() {
        return ((ColorDrawable) cover().getChildAt(0).getBackground()).getColor();
    }

    private CropView cropView() {
        return cropView(0);
    }

    /** The n-th photo frame of the cover. */
    private CropView cropView(int n) {
        for (int i = 0; i < cover().getChildCount(); i++) {
            if (cover().getChildAt(i) instanceof CropView && n-- == 0) {
                return (CropView) cover().getChildAt(i);
            }
        }
        return null;
    }

    /** The list item carrying this tag (template id or colour). */
    private View thumbnail(Object tag) {
        View view = find(activity.getWindow().getDecorView(), tag);
        assertNotNull("no thumbnail " + tag, view);
        return view;
    }

    private static View find(View view, Object tag) {
        if (view.getId() == R.id.cover_thumbnail && tag.equals(view.getTag(R.string.tag_ex))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        CoverTests.idle();
    }
}

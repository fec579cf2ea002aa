package cn.ixbetec.fastbook.books;

import cn.ixbetec.fastbook.TestLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CreateBookActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.api.models.objs.PublishResourceObj;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.services.PublishBookService;
import cn.ixbetec.fastbook.utils.PhotoUtils;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.views.TFDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the books tests; the pod and cover tests make their books here too. */
public final class BooksTests {
    private BooksTests() {
    }

    /** A signed-in user (on the server and in the app's preferences) who granted the permissions. */
    public static Map<String, Object> signedInUser() {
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

    /** Photos as the picker hands them on: small JPEG files, each its own picture and objectKey. */
    public static ImgObj[] photos(int count) throws Exception {
        ImgObj[] photos = new ImgObj[count];
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
            photos[i] = new ImgObj();
            photos[i].setLocalPath(file.getAbsolutePath());
            photos[i].setThumbPath(file.getAbsolutePath());
            photos[i].setObjectKey("book/" + file.getName());
            photos[i].setGroupKey("2016.06.01");
        }
        return photos;
    }

    /**
     * What SelectPhotoActivity hands on (the preview posted as its createPreview builds it, one
     * resource group for the photo day, then CreateBookActivity.launch): the made book shown.
     */
    public static ActivityController<CreateBookActivity> create(int bookTag, ImgObj... photos) throws Exception {
        List<ImgObj> list = new ArrayList<>(Arrays.asList(photos));
        List<PublishResourceObj> groups = new ArrayList<>();
        groups.add(PhotoUtils.buildPublishResource(list, list.get(0).getGroupKey()));
        PublishPreviewObj previewObj = new PublishPreviewObj();
        previewObj.setIsCover(1);
        previewObj.setPodType(8);
        previewObj.setTag(bookTag);
        previewObj.setResourceObjs(groups);
        EventBusPoster.getInstance().setPreviewObj(previewObj);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateBookActivity.launch(caller, bookTag);
        ActivityController<CreateBookActivity> create =
                Robolectric.buildActivity(CreateBookActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        waitFor(() -> create.get().findViewById(R.id.ll_book_root).getVisibility() == View.VISIBLE);
        return create;
    }

    /**
     * Taps save on the made book: PublishBookService publishes it and stores its photos, and the
     * screen goes back home. Gives its bookId.
     */
    public static String save(ActivityController<CreateBookActivity> create) throws Exception {
        CreateBookActivity activity = create.get();
        activity.findViewById(R.id.btn_save).performClick();
        idle();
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
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        create.destroy();
        return EventBusPoster.getInstance().getPublishObj().getBookId();
    }

    /** A book of these photos made and saved in the app by the signed-in user; gives its bookId. */
    public static String makeBook(ImgObj... photos) throws Exception {
        return save(create(3, photos));
    }

    /** The bytes the server serves at this address (as an image loader fetches them). */
    public static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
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

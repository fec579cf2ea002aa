/*
 * Runs the photo services under Robolectric on files made by DevicePhotos and checks their effects
 * in the DBFlow PhotoModel table, in the BackendServer store and through broadcasts and EventBus.
 * setUp gives each test a fresh folder, an empty provider and a cleared
 * SavePicInfoService.dataLoaded flag. The index, compress and upload tests therefore call index
 * first. Services are started by hand with buildService and startCommand, and waitFor spins the
 * main looper until their background work reports back. Network type and the signed-in uid are
 * switched mid-test to steer the upload and publish paths.
 */
package cn.ixbetec.fastbook.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishObj;
import cn.ixbetec.fastbook.api.models.objs.TimePiece;
import cn.ixbetec.fastbook.events.CompressFinishedEvent;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.services.CompressPicService;
import cn.ixbetec.fastbook.services.PublishBookService;
import cn.ixbetec.fastbook.services.SavePicInfoService;
import cn.ixbetec.fastbook.services.UploadAllPicService;
import cn.ixbetec.fastbook.utils.UserPrefs;

/** The photo services on the device's photos (DevicePhotos) and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoServicesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private BackendServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.get();
        dir = tmp.newFolder();
        DevicePhotos.install();
        // The flag is static and would carry over from an earlier test; the first test asserts
        // that it turns true after indexing.
        SavePicInfoService.dataLoaded = false;
    }

    /**
     * Polls every 20 ms and idles the main looper between polls, so results posted back from
     * worker threads get run. It gives up with an AssertionError after 20 seconds.
     * SelectPhotoActivityTest uses it as well.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void index() throws Exception {
        // Robolectric records service starts but does not run them, so the service is built and
        // started here, and index returns once running reads false.
        Robolectric.buildService(SavePicInfoService.class).create().startCommand(0, 1);
        waitFor(() -> !SavePicInfoService.running);
    }

    private static List<PhotoModel> rows() {
        // Rereads the table on every call, so wait conditions built on it see rows updated by the
        // services.
        return SQLite.select().from(PhotoModel.class).queryList();
    }

    private static PhotoModel row(String name) {
        for (PhotoModel p : rows()) {
            if (p.getLocalPath().endsWith(name)) {
                return p;
            }
        }
        return null;
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network on the shadow ConnectivityManager with a connected one of
        // the given type; the upload test switches between wifi and mobile with it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void photoIndexStoresDevicePhotosWithExifOnceAndThenOnlyNewOnes() throws Exception {
        // A fixed millisecond timestamp; the other photos are one, two and three days (86400000 ms
        // each) later, so each has its own date.
        long taken = 1465000000000L;
        // Two photos go in Camera and one in another album, so the bucket count asserted below is
        // 2. The provider's ORIENTATION column is 0, so the ROTATE_90 value and the coordinates
        // checked below can only come from EXIF.
        DevicePhotos.add(dir, "1", "Camera", 40, 30, taken, ExifInterface.ORIENTATION_ROTATE_90, 39.9042, 116.4074);
        DevicePhotos.add(dir, "2", "Camera", 30, 40, taken + 86400000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        DevicePhotos.add(dir, "3", "WeiXin", 20, 20, taken + 2 * 86400000L, ExifInterface.ORIENTATION_NORMAL, null, null);

        index();

        assertTrue(SavePicInfoService.dataLoaded);
        assertEquals(3, rows().size());
        PhotoModel first = row("IMG_1.jpg");
        assertEquals(40, first.getWidth());
        assertEquals(30, first.getHeight());
        assertEquals(taken, first.getDateTaken());
        assertEquals(DateFormatter.formatTime("yyyy.MM.dd", taken), first.getStringDate());
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, first.getOrientation());
        assertEquals(39.9042, first.getLatitude(), 0.001);
        assertEquals(116.4074, first.getLongitude(), 0.001);
        assertEquals("北京市", first.getCity());
        assertEquals(2, PhotoModel.getCountFrom(first.getBucketId()));

        // After one more photo, a second run must end with 4 rows rather than 7, so photos already
        // indexed are not stored twice.
        DevicePhotos.add(dir, "4", "Camera", 10, 10, taken + 3 * 86400000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        index();
        assertEquals(4, rows().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // an unreadable file decodes to no bitmap
    public void compressWritesThumbnailsOfThePhotosAndReportsTheEnd() throws Exception {
        DevicePhotos.add(dir, "1", "Camera", 64, 48, 1465000000000L, ExifInterface.ORIENTATION_ROTATE_90, null, null);
        DevicePhotos.add(dir, "2", "Camera", 48, 64, 1465100000000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        index();
        CompressEvents subscriber = new CompressEvents();
        EventBus.getDefault().register(subscriber);
        // Failures on worker threads go to the default handler rather than to this thread, so they
        // are gathered in a thread-safe list. The old handler is restored in finally.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Robolectric.buildService(CompressPicService.class).create().startCommand(0, 1);
            // The first CompressFinishedEvent marks the end of the pass over the indexed photos;
            // compressFinished is asserted after the finally block.
            waitFor(() -> subscriber.count > 0);
            // a photo of the event stream whose file cannot be read: an error, not a crash
            PhotoModel gone = new PhotoModel();
            gone.setLocalPath(new File(dir, "gone.jpg").getPath());
            gone.setThumbPath(new File(dir, "gone_thumb.jpg").getPath());
            // The photo is posted after the first pass, through EventBusPoster. The wait ends on
            // either a crash or a log under the tag "==", and the test reads such a log as the
            // service reporting the unreadable file.
            EventBusPoster.getInstance().addPhoto(gone);
            waitFor(() -> !crashes.isEmpty() || !ShadowLog.getLogsForTag("==").isEmpty());
            assertTrue(crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(CompressPicService.compressFinished);
        // Every indexed row must have a non-empty thumbnail in a .FastBook/photo folder; the
        // missing photo was never a row, so it is not part of this loop.
        for (PhotoModel p : rows()) {
            File thumb = new File(p.getThumbPath());
            assertTrue(thumb.getPath(), thumb.length() > 0);
            assertTrue(thumb.getParentFile().getPath().endsWith(".FastBook/photo"));
        }
    }

    public static class CompressEvents {
        /**
         * volatile so the polling thread sees increments made on whatever thread EventBus delivers
         * on.
         */
        volatile int count;

        @Subscribe
        public void onEvent(CompressFinishedEvent e) {
            count++;
        }
    }

    @Test
    public void wifiUploadSendsWaitingPhotosAndStopsOnMobileData() throws Exception {
        DevicePhotos.add(dir, "1", "Camera", 40, 30, 1465000000000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        DevicePhotos.add(dir, "2", "Camera", 30, 40, 1465100000000L, ExifInterface.ORIENTATION_NORMAL, null, null);
        index();
        PhotoModel first = row("IMG_1.jpg");
        PhotoModel second = row("IMG_2.jpg");

        network(ConnectivityManager.TYPE_WIFI);
        UploadAllPicService.startUpload(app, first);
        Robolectric.buildService(UploadAllPicService.class).create().startCommand(0, 1);
        // Finished once the stored row's needUpload turns false; the file must then be in the
        // server store under the photo's object key.
        waitFor(() -> !row("IMG_1.jpg").isNeedUpload());
        assertNotNull(server.store.files.get(first.getObjectKey()));

        network(ConnectivityManager.TYPE_MOBILE);
        UploadAllPicService.startUpload(app, second);
        // On mobile data the service is expected to stop itself within startCommand, so nothing is
        // awaited. The second photo stays marked for upload and nothing reaches the server under
        // its key.
        UploadAllPicService service = Robolectric.buildService(UploadAllPicService.class).create().startCommand(0, 2).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(row("IMG_2.jpg").isNeedUpload());
        assertEquals(null, server.store.files.get(second.getObjectKey()));
    }

    @Test
    public void publishUploadsThePhotosOpensTheBookAndReportsSuccessOrFailure() throws Exception {
        // The user is keyed by account in the store, and the uid set next is the one the publish
        // is made for.
        Map<String, Object> user = Json.of("userId", "u-pub", "account", "13900000001", "nickName", "Pub", "avatar", "", "type", 0);
        server.store.users.put("13900000001", user);
        UserPrefs.setUid("u-pub");
        List<ImgObj> imgs = new ArrayList<>();
        for (String id : Arrays.asList("1", "2")) {
            File f = DevicePhotos.add(dir, id, "Camera", 40, 30, 1465000000000L, ExifInterface.ORIENTATION_NORMAL, null, null);
            ImgObj img = new ImgObj();
            img.setLocalPath(f.getAbsolutePath());
            img.setObjectKey("times/pub" + id + ".jpg");
            imgs.add(img);
        }
        TimePiece piece = new TimePiece();
        piece.setSubTitle("");
        piece.setImgObjList(imgs);
        final List<Intent> broadcasts = new ArrayList<>();
        // Collects every broadcast on the progress action; they are delivered while the main
        // looper is idled, which waitFor does.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("cn.ixbetec.fastbook.PublishBookService.upload_progress_action"));

        // The publish data goes through EventBusPoster; the intent built in publish carries only
        // hasPublishObj=true.
        EventBusPoster.getInstance().setPublishObj(new PublishObj(new ArrayList<>(Arrays.asList(piece)), null, "我的书", "b-pub",
                System.currentTimeMillis(), "", "", "", 0, 0, 1));
        PublishBookService first = publish();
        waitFor(() -> !broadcasts.isEmpty() && broadcasts.get(broadcasts.size() - 1).getBooleanExtra("upload_finish", false));
        assertEquals(1, shadowOf(first).getStopSelfId());  // ends its own start only, not a later publish
        // Two photos give three broadcasts: the one at index 1 must report progress 2, and the
        // last must carry upload_finish, which the wait above already required.
        assertEquals(3, broadcasts.size());
        assertEquals(2, broadcasts.get(1).getIntExtra("upload_progress", 0));
        assertNotNull(server.store.files.get("times/pub1.jpg"));
        assertNotNull(server.store.files.get("times/pub2.jpg"));
        Map<String, Object> book = null;
        for (Map<String, Object> b : server.store.books) {
            if ("b-pub".equals(b.get("bookId"))) {
                book = b;
            }
        }
        assertEquals("我的书", book.get("title"));
        assertEquals(true, book.get("timeConfirmed"));

        broadcasts.clear();
        // With an empty uid the second publish is expected to fail. The service stops itself after
        // exactly one broadcast, and that broadcast has upload_state false.
        UserPrefs.setUid("");
        EventBusPoster.getInstance().setPublishObj(new PublishObj(new ArrayList<>(Arrays.asList(piece)), null, "另一本", "b-pub2",
                System.currentTimeMillis(), "", "", "", 0, 0, 1));
        PublishBookService service = publish();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // One more idle delivers broadcasts sent just before the stop, which the stop condition
        // alone does not wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.size());
        assertFalse(broadcasts.get(0).getBooleanExtra("upload_state", true));

        // a photo that cannot be uploaded (deleted), then a publish the server does not confirm
        UserPrefs.setUid("u-pub");
        ImgObj lost = new ImgObj();
        lost.setLocalPath(new File(dir, "deleted.jpg").getPath());
        lost.setObjectKey("times/pub3.jpg");
        piece.setImgObjList(new ArrayList<>(Arrays.asList(imgs.get(0), lost)));
        // The route handler in use is kept so that finally can put it back for later tests.
        BackendServer.Route status = server.route("time/editTimeStatus");
        try {
            // Two rounds. The first uses a file that does not exist and the normal route. Before
            // the second, the photo list is restored and the route is made to answer Json.fail.
            // Each round must end with upload_state false, for a different reason each time.
            for (int i = 0; i < 2; i++) {
                broadcasts.clear();
                EventBusPoster.getInstance().setPublishObj(new PublishObj(new ArrayList<>(Arrays.asList(piece)), null, "第三本",
                        "b-pub3", System.currentTimeMillis(), "", "", "", 0, 0, 1));
                PublishBookService next = publish();
                waitFor(() -> shadowOf(next).isStoppedBySelf());
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(broadcasts.get(broadcasts.size() - 1).getBooleanExtra("upload_state", true));
                piece.setImgObjList(imgs);
                server.route("time/editTimeStatus", call -> Json.fail("发布失败"));
            }
        } finally {
            server.route("time/editTimeStatus", status);
        }
    }

    private PublishBookService publish() {
        Intent intent = new Intent(app, PublishBookService.class).putExtra("hasPublishObj", true);
        return Robolectric.buildService(PublishBookService.class, intent).create().startCommand(0, 1).get();
    }
}

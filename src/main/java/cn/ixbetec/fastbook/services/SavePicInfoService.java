/*
 * A start runs indexPhotos once on an io thread, guarded by the running flag. Its result or error
 * comes back on the main thread, where onIndexed or the error handler clears running and stops the
 * service. indexPhotos walks the MediaStore rows newest first and, for each unseen id, copies the
 * row under the model's column names, lets the DBFlow adapter fill a PhotoModel, adds derived
 * fields and saves it. A failure part way keeps the rows already saved.
 */
package cn.ixbetec.fastbook.services;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.a.HashUtils;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.events.ReloadPhotosEvent;
import cn.ixbetec.fastbook.utils.ExifReader;
import cn.ixbetec.fastbook.utils.PhotoLocationLoader;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Indexes the device's photos (MediaStore) into the PhotoModel table: the MediaStore columns, the
 * day, the thumbnail path, EXIF (size, orientation, position) and the place of photos that have a
 * position. Photos already in the table are kept; a run adds only new ones. When done it sets
 * dataLoaded and posts ReloadPhotosEvent.
 */
public class SavePicInfoService extends Service {

    /** True once the table holds the device's photos. */
    public static volatile boolean dataLoaded = false;
    /** True while an index runs. */
    public static volatile boolean running = false;

    /** MediaStore.Images columns, in the order of PhotoModel's first 16 columns. */
    private static final String[] MEDIA_COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE};
    /**
     * Matched to MEDIA_COLUMNS by position, so copyRow's values array lands each value under the
     * right model name; both arrays must keep the same length and order, with date_taken at 13 and
     * date_added at 14.
     */
    private static final String[] MODEL_COLUMNS = {
            "photo_id", "display_name", "bucket_id", "bucket_display_name", "title", "local_path",
            "width", "height", "latitude", "longitude", "mini_thumb_magic", "orientation",
            "size", "date_taken", "date_added", "mime_type"};

    private static void setRunning(boolean value) {
        running = value;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service callbacks and, through observeOn, both subscriber callbacks run on the main
        // thread, so within this class running is only set and cleared there; a start during an
        // index only returns.
        if (!running) {
            setRunning(true);
            Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return indexPhotos();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer added) {
                            onIndexed(added);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error leaves dataLoaded unchanged and posts no event; clearing
                            // running lets the next start try again.
                            Log.e("SavePicInfoService", "index failed", throwable);
                            setRunning(false);
                            stopSelf();
                        }
                    });
        }
        return START_NOT_STICKY;
    }

    private void onIndexed(int added) {
        // Set before posting, so receivers of ReloadPhotosEvent already read true; a run that adds
        // no photo, or finds no cursor, posts the event too.
        dataLoaded = true;
        setRunning(false);
        EventBus.getDefault().post(new ReloadPhotosEvent());
        stopSelf();
    }

    /**
     * Returns how many photos were added.
     */
    int indexPhotos() {
        // Ids of every stored photo; rows with these ids are skipped, so existing rows are never
        // overwritten.
        Set<String> known = new HashSet<>();
        for (PhotoModel photo : SQLite.select().from(PhotoModel.class).queryList()) {
            known.add(photo.getPhotoId());
        }
        ModelAdapter<PhotoModel> adapter = FlowManager.getModelAdapter(PhotoModel.class);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA_COLUMNS,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return 0;
        }
        int added = 0;
        try {
            while (cursor.moveToNext()) {
                String photoId = cursor.getString(0);
                // Rows without an id are skipped, and an id already saved in this same walk is
                // skipped because it joins known after its save.
                if (photoId == null || known.contains(photoId)) {
                    continue;
                }
                PhotoModel photo = new PhotoModel();
                // The adapter needs a cursor named like the model, and fillDerived needs the path
                // and dates it loads, so this order is required.
                adapter.loadFromCursor(copyRow(cursor), photo);
                fillDerived(photo);
                photo.save();
                known.add(photoId);
                added++;
            }
        } finally {
            cursor.close();
        }
        return added;
    }

    /**
     * The current MediaStore row under PhotoModel's column names. A photo without a date taken
     * takes its date added.
     */
    private static Cursor copyRow(Cursor cursor) {
        MatrixCursor row = new MatrixCursor(MODEL_COLUMNS, 1);
        Object[] values = new Object[MEDIA_COLUMNS.length];
        for (int i = 0; i < MEDIA_COLUMNS.length; i++) {
            int index = cursor.getColumnIndex(MEDIA_COLUMNS[i]);
            // A column the provider lacks (index below zero) or a null value stays null in the
            // copied row.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            // The value keeps its SQLite type, integers as long and reals as double, so the
            // adapter reads numbers as numbers; anything else goes through getString.
            switch (cursor.getType(index)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    values[i] = cursor.getLong(index);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values[i] = cursor.getDouble(index);
                    break;
                default:
                    values[i] = cursor.getString(index);
                    break;
            }
        }
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, hence the ×1000: a date added
        // of 1,000 becomes a date taken of 1,000,000; with neither, it is 0.
        if (values[13] == null || ((Number) values[13]).longValue() == 0) {
            values[13] = values[14] == null ? 0L : ((Number) values[14]).longValue() * 1000L;
        }
        row.addRow(values);
        row.moveToFirst();
        return row;
    }

    /**
     * Day, md5, OSS object key and thumbnail path, then EXIF, then the place for a photo with a position.
     */
    private static void fillDerived(PhotoModel photo) {
        // A null path becomes a string so the hash and extension steps always get one; such a
        // photo takes the .jpg extension.
        String localPath = photo.getLocalPath() == null ? "" : photo.getLocalPath();
        photo.setStringDate(DateFormatter.formatTime("yyyy.MM.dd", photo.getDateTaken()));
        String md5 = HashUtils.hash(localPath);
        photo.setMd5(md5);
        int dot = localPath.lastIndexOf('.');
        // Example: a path ending in a.JPG gives .jpg, an object key times/<md5>.jpg and a
        // thumbnail name <md5>_thumb.jpg.
        String ext = dot >= 0 ? localPath.substring(dot).toLowerCase() : ".jpg";
        photo.setObjectKey("times/" + md5 + ext);
        String thumbName = md5 + "_thumb" + ext;
        java.io.File thumbFile = FileUtils.createPhotoFile(thumbName);
        // When the thumbnail file cannot be created, only the path from FileUtils.getPhotoPath is
        // stored.
        photo.setThumbPath(thumbFile != null ? thumbFile.getAbsolutePath() : FileUtils.getPhotoPath(thumbName));
        try {
            ExifReader.readExif(photo).toBlocking().first();
        } catch (RuntimeException e) {
            // no EXIF: the MediaStore values stay
        }
        // Both exactly 0 counts as no position, so such a photo gets no place lookup; like the
        // EXIF read, this blocks the indexing thread.
        if (photo.getLatitude() != 0 || photo.getLongitude() != 0) {
            PhotoLocationLoader.attachLocation(photo).toBlocking().first();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

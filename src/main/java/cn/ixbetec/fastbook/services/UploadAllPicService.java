package cn.ixbetec.fastbook.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.ixbetec.common.utils.NetworkUtils;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.db.PhotoModel_Table;
import cn.ixbetec.fastbook.oss.OssUploader;

/**
 * Uploads the selected photos (rows marked need_upload) to OSS under their object keys while the
 * device is on Wi-Fi, so publishing later finds them there. Without Wi-Fi it stops; MainActivity
 * starts it again when Wi-Fi comes back.
 */
public class UploadAllPicService extends Service {

    private static final String TAG = "UploadAllPicService";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean uploading;
    private volatile boolean stopped;

    public static void start(Context context) {
        context.startService(new Intent(context, UploadAllPicService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, UploadAllPicService.class));
    }

    /**
     * Marks the photo for upload and starts the service.
     */
    public static void startUpload(Context context, PhotoModel photo) {
        photo.setNeedUpload(true);
        photo.update();
        start(context);
    }

    /**
     * Takes the photo off the upload list.
     */
    public static void cancelUpload(Context context, PhotoModel photo) {
        photo.setNeedUpload(false);
        photo.update();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!NetworkUtils.isWifiConnected(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!uploading) {
            uploading = true;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    uploadWaiting();
                }
            });
        }
        return START_NOT_STICKY;
    }

    /**
     * Uploads waiting photos until none is left, the service is stopped or Wi-Fi is gone. A photo
     * already stored under its key is not sent again.
     */
    void uploadWaiting() {
        OssUploader uploader = OssUploader.getInstance(getApplicationContext());
        try {
            List<PhotoModel> waiting;
            while (!stopped && !(waiting = waitingPhotos()).isEmpty()) {
                for (PhotoModel photo : waiting) {
                    if (stopped || !NetworkUtils.isWifiConnected(this)) {
                        return;
                    }
                    try {
                        if (!uploader.exists(photo.getObjectKey())) {
                            uploader.upload(photo.getObjectKey(), photo.getLocalPath());
                        }
                        photo.setNeedUpload(false);
                        photo.update();
                    } catch (Exception e) {
                        Log.e(TAG, "upload failed: " + photo.getLocalPath(), e);
                        // keeps need_upload; the next start tries again
                        return;
                    }
                }
            }
        } finally {
            uploading = false;
            if (!stopped) {
                stopSelf();
            }
        }
    }

    private static List<PhotoModel> waitingPhotos() {
        return SQLite.select().from(PhotoModel.class)
                .where(PhotoModel_Table.need_upload.eq(true))
                .queryList();
    }

    @Override
    public void onDestroy() {
        stopped = true;
        worker.shutdown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

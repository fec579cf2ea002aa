/*
 * Publishes a post in two phases and reports progress through a broadcast and a notification.
 * publish reads the PublishObj held by EventBusPoster and sends its string parameters through
 * publishTime. Unsuccessful, forbidden or no-speak responses are dropped; otherwise the returned
 * timeId is stored and each image not already present in storage is uploaded through OssUploader,
 * one at a time. Every stored or uploaded image advances the progress count. After the last image,
 * queryPublishStatus calls editTimeStatus, and that result decides between the success and the
 * failure broadcast. Errors anywhere in the chain go to onPublishError.
 */
package cn.ixbetec.fastbook.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishObj;
import cn.ixbetec.fastbook.api.response.PublishResponse;
import cn.ixbetec.fastbook.api.services.FastBookApi;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.helpers.ForbiddenResponseHandler;
import cn.ixbetec.fastbook.oss.OssUploader;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：发表时光service
 */
public class PublishBookService extends Service {

    /**
     * Holds every request and upload subscription so onDestroy can cancel work still in flight.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private FastBookApi bookApi;
    private NotificationManager notificationManager;
    /**
     * Created on the first notification update and reused afterwards, so settings from one state
     * carry into the next unless they are overwritten.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Number of images in the current publish, used as the progress maximum; it is reset by each
     * publish call.
     */
    private int totalFiles;
    /**
     * Incremented once for each image, whether it already existed or was just uploaded. With 3
     * images, 1 of them already stored, progress reports run 1, 2, 3.
     */
    int uploadedCount = 0;

    /**
     * The flag tells publish whether a PublishObj is waiting in EventBusPoster; with false,
     * publish does nothing.
     */
    public static void start(Context context, boolean hasPublishObj) {
        Intent intent = new Intent(context, PublishBookService.class);
        intent.putExtra("hasPublishObj", hasPublishObj);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        bookApi = ApiManager.getInstance().getApi();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart, which carries no publish flag, so nothing is
        // published.
        if (intent == null) return START_STICKY;
        // startId is passed along so that each later stopSelf(startId) stops the service only if
        // no newer start command has arrived.
        publish(intent, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    protected void publish(Intent intent, final int startId) {
        if (intent.getBooleanExtra("hasPublishObj", false)) {
            final PublishObj publishObj = EventBusPoster.getInstance().getPublishObj();
            // totalFiles is set before any request is made, so even an early failure notification
            // uses the right total.
            totalFiles = publishObj.getUploadFileObjs().size();
            uploadedCount = 0;
            // The request runs on an io thread; both response filters then run on the main thread.
            Subscription subscription = bookApi.publishTime(publishObj.getStringParamsMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<PublishResponse, Boolean>() {
                        @Override
                        public Boolean call(PublishResponse response) {
                            // An unsuccessful response sends the failure broadcast here and is
                            // then dropped by this filter.
                            if (!response.success()) notifyFailure();// 如果没有成功，进行后续处理
                            return response.success();
                        }
                    })
                    .filter(new Func1<PublishResponse, Boolean>() {
                        @Override
                        public Boolean call(PublishResponse response) {
                            // Forbidden and no-speak responses are handed to
                            // ForbiddenResponseHandler and dropped without a failure broadcast.
                            if (response.forbidden() || response.noSpeak())
                                ForbiddenResponseHandler.handle(response, PublishBookService.this);
                            return !(response.forbidden() || response.noSpeak());
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<PublishResponse, PublishObj>() {
                        @Override
                        public PublishObj call(PublishResponse response) {
                            // The timeId is written onto the shared publishObj, which
                            // doOnCompleted reads later.
                            publishObj.setTimeId(response.getTimeId());
                            return publishObj;
                        }
                    })
                    .flatMap(new Func1<PublishObj, Observable<ImgObj>>() {
                        @Override
                        public Observable<ImgObj> call(PublishObj publishObj) {
                            return Observable.from(publishObj.getUploadFileObjs());
                        }
                    })
                    .filter(new Func1<ImgObj, Boolean>() {
                        @Override
                        public Boolean call(ImgObj imgObj) {
                            // An image already in storage counts as progress here and is filtered
                            // out, so it is not uploaded a second time.
                            boolean exists = OssUploader.getInstance(App.getInstance()).exists(imgObj.getObjectKey());//检查图片是否存在
                            if (exists) onImageUploaded(imgObj);
                            return !exists;
                        }
                    })
                    .map(new Func1<ImgObj, ImgObj>() {
                        @Override
                        public ImgObj call(ImgObj imgObj) {
                            try {
                                //上传图片
                                OssUploader.getInstance(App.getInstance()).upload(imgObj.getObjectKey(), imgObj.getLocalPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed upload ends the publish through onPublishError, so
                                // no status query reports success with images missing.
                                throw rx.exceptions.Exceptions.propagate(e);
                            }
                            return imgObj;
                        }
                    })
                    .filter(new Func1<ImgObj, Boolean>() {
                        @Override
                        public Boolean call(ImgObj imgObj) {
                            return imgObj != null;
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            // Queries status with the timeId set above; a response the filters
                            // dropped set none, and its failure was already handled there.
                            if (publishObj.getTimeId() != null) queryPublishStatus(publishObj.getTimeId(), startId);
                            else stopSelf(startId);
                        }
                    })
                    .subscribe(new Action1<ImgObj>() {
                        @Override
                        public void call(ImgObj imgObj) {
                            // Reports progress for a freshly uploaded image; images skipped by the
                            // existence check were already counted in the filter.
                            onImageUploaded(imgObj);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Reached for failures in publishTime, in the existence check or in an
                            // upload; the remaining images are not processed.
                            onPublishError(throwable, startId);
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    /**
     * 图片上传成功的操作
     */
    private void onImageUploaded(ImgObj imgObj) {
        notifyProgress();
    }

    /**
     * 错误操作
     */
    final void onPublishError(Throwable throwable, int startId) {
        // Sends the failure broadcast first, then the service stops itself unless a later
        // publish was started.
        notifyFailure();
        stopSelf(startId);
    }

    /**
     * 查询发表状态
     *
     * @param timeId 时光id
     */
    private void queryPublishStatus(String timeId, final int startId) {
        // Uses the timeId from the publish response; the final success or failure depends only on
        // this status call.
        Subscription subscription = bookApi.editTimeStatus(timeId)
                .compose(RxSchedulers.<BaseResponse>applySchedulers())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // The service stops itself in this Action0 unless a later publish was
                        // started.
                        stopSelf(startId);
                    }
                })
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        onPublishSuccess(baseResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onStatusError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    private void onPublishSuccess(BaseResponse baseResponse) {
        // A successful status fills the notification to the full total; any other status counts as
        // a failed publish.
        if (baseResponse.success()) {
            notifySuccess();
        } else {
            notifyFailure();
        }
    }

    /**
     * 查询发表状态错误
     */
    private void onStatusError(Throwable throwable) {
        // A failed status request is reported the same way as an unsuccessful status response.
        notifyFailure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests and uploads when the service is destroyed.
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.unsubscribe();
    }

    /**
     * 上传成功通知
     */
    private void notifySuccess() {
        // Receivers of this action learn completion from upload_finish and the outcome from
        // upload_state.
        Intent intent = new Intent("cn.ixbetec.fastbook.PublishBookService.upload_progress_action");
        intent.putExtra("upload_max", totalFiles);
        intent.putExtra("upload_finish", true);
        intent.putExtra("upload_state", true);
        // Passing total as both arguments selects the completed branch in updateNotification.
        updateNotification(totalFiles, totalFiles);
        sendBroadcast(intent);
    }

    /**
     * 上传失败通知
     */
    private void notifyFailure() {
        Intent intent = new Intent("cn.ixbetec.fastbook.PublishBookService.upload_progress_action");
        intent.putExtra("upload_state", false);
        intent.putExtra("upload_finish", false);
        // A progress of -1 selects the failure branch in updateNotification; this broadcast
        // carries no upload_max.
        updateNotification(totalFiles, -1);
        sendBroadcast(intent);
    }

    /**
     * 上传进行中通知
     */
    private void notifyProgress() {
        Intent intent = new Intent("cn.ixbetec.fastbook.PublishBookService.upload_progress_action");
        intent.putExtra("upload_state", true);
        intent.putExtra("upload_finish", false);//未完成
        intent.putExtra("upload_max", totalFiles);
        // Pre-increment, so the first image reports progress 1, not 0.
        intent.putExtra("upload_progress", ++uploadedCount);
        updateNotification(totalFiles, uploadedCount);
        sendBroadcast(intent);
    }

    private void updateNotification(int total, int progress) {
        // The channel and the builder are created once, on the first call.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // without a channel nothing is shown from Android 8 on
                notificationManager.createNotificationChannel(new android.app.NotificationChannel("publish",
                        getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // The channel id must match the channel created just above for the notification to
            // appear.
            notificationBuilder = new NotificationCompat.Builder(this, "publish");
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("正在上传中...")
                    .setOngoing(true)
                    .setSmallIcon(android.R.drawable.stat_sys_upload);
        }
        // With total 4: progress 2 shows a 2/4 bar, progress 4 shows the completed state, and
        // progress -1 shows the failure state.
        if (progress < 0) {
            //发送失败
            notificationBuilder.setContentText("上传失败")
                    .setSmallIcon(android.R.drawable.stat_notify_error)
                    .setProgress(0, 0, false).setOngoing(false).setAutoCancel(true);
        } else if (total == progress) {
            // With zero files, a success call gives 0 == 0 and ends here too.
            notificationBuilder.setContentText("上传完成").setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setOngoing(false).setProgress(0, 0, false);
        } else {
            //发送中
            notificationBuilder.setProgress(total, progress, false).setSmallIcon(android.R.drawable.stat_sys_upload);
        }
        // The fixed id 200 makes every update replace the same notification instead of adding a
        // new one.
        notificationManager.notify(200, notificationBuilder.build());

    }
}

/*
 * Ensures photos have thumbnails by passing each PhotoModel through PhotoUtils.ensureThumbnail on
 * CompressExecutor's threads. onCreate subscribes to EventBusPoster's photo observable and handles
 * newly arriving photos in batches. The first onStartCommand after creation runs one pass over
 * every PhotoModel row in the database. When that pass terminates, it sets the static
 * compressFinished flag, posts CompressFinishedEvent and stops the service. Subscribing to the
 * live stream resets the flag to false. onDestroy cancels both pipelines together and clears
 * started.
 */
package cn.ixbetec.fastbook.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.events.CompressFinishedEvent;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.utils.PhotoUtils;
import cn.ixbetec.fastbook.utils.rx.CompressExecutor;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：压缩图片service
 */
public class CompressPicService extends Service {
    /**
     * Holds both the live and the full-pass subscription so onDestroy can cancel them in one call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Static, so other classes can poll it. It is set to true when the full pass ends, whether by
     * completion or by error.
     */
    public static boolean compressFinished = false;
    /**
     * Prevents repeated start commands during one service lifetime from launching a second full
     * pass.
     */
    private boolean started;

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        Subscription subscription = EventBusPoster.getInstance()
                .getPhotoObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        resetCompressState();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .window(2000, TimeUnit.MILLISECONDS, 20)
                .flatMap(new Func1<Observable<PhotoModel>, Observable<PhotoModel>>() {
                    @Override
                    public Observable<PhotoModel> call(Observable<PhotoModel> observable) {
                        // Moves each window onto the compress executor, so thumbnail work runs on
                        // its threads instead of the io thread; flatMap merges the results.
                        return observable.observeOn(Schedulers.from(CompressExecutor.EXECUTOR))
                                .map(new Func1<PhotoModel, PhotoModel>() {
                                    @Override
                                    public PhotoModel call(PhotoModel photoModel) {
                                        return compressPhoto(photoModel);
                                    }
                                });
                    }
                }).subscribe(new Action1<PhotoModel>() {
                    @Override
                    public void call(PhotoModel photoModel) {/*do nothing*/}
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    static void resetCompressState() {
        compressFinished = false;
    }

    private List<PhotoModel> loadAllPhotos() {
        // An empty property array selects all columns of the PhotoModel table. The query runs
        // synchronously on the calling thread when startCompression builds its Observable.
        return com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(PhotoModel.class)
                .queryList();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service; no pass is started in
        // that case.
        if (intent == null) return START_STICKY;

        // started becomes true during subscribe() inside startCompression, so the very next start
        // command already sees it set.
        if (!started) startCompression();

        return super.onStartCommand(intent, flags, startId);
    }

    private void startCompression() {
        // An empty table completes at once, so doOnTerminate still marks the pass finished and
        // stops the service.
        Subscription subscription = Observable.from(loadAllPhotos())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        markStarted();
                    }
                })
                .observeOn(Schedulers.io())
                .window(50)
                .flatMap(new Func1<Observable<PhotoModel>, Observable<PhotoModel>>() {
                    @Override
                    public Observable<PhotoModel> call(Observable<PhotoModel> observable) {
                        return observable.observeOn(Schedulers.from(CompressExecutor.EXECUTOR))
                                .map(new Func1<PhotoModel, PhotoModel>() {
                                    @Override
                                    public PhotoModel call(PhotoModel photoModel) {
                                        return compressPhoto(photoModel);
                                    }
                                });
                    }
                }).doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        compressFinished = true;
                        EventBus.getDefault().post(new CompressFinishedEvent());
                        // stopSelf() without a start id stops the service regardless of later
                        // start requests, and the resulting onDestroy cancels the live stream as
                        // well.
                        CompressPicService.this.stopSelf();
                    }
                })
                .subscribe(new Action1<PhotoModel>() {
                    @Override
                    public void call(PhotoModel photoModel) {/*do nothing*/}
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    final void markStarted() {
        started = true;
    }

    static void logError(Throwable throwable) {
        // Logs only the message text at debug level; the stack trace is not written.
        Log.d("==", "throwable: " + throwable.getMessage());
    }

    private PhotoModel compressPhoto(PhotoModel photo) {
        // Runs on a CompressExecutor thread because of the observeOn inside flatMap.
        return PhotoUtils.ensureThumbnail(photo);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only used through start
        // commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null)
            subscriptions.unsubscribe();
        started = false;
    }
}

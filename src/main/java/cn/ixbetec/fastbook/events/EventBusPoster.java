/*
 * Shares state between screens through one process-wide instance. Three holders pass the preview,
 * the pod info and the publish data forward: one screen calls a setter and the next calls the
 * matching getter. addPhoto pushes each selected photo into a stream that subscribers of
 * getPhotoObservable receive.
 */
package cn.ixbetec.fastbook.events;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.PublishObj;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Holds the objects handed from one screen to the next (preview, pod info, publish data) and the
 * stream of selected photos that CompressPicService thumbnails.
 */
public class EventBusPoster {

    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final EventBusPoster INSTANCE = new EventBusPoster();

    /**
     * SerializedSubject lets addPhoto be called from several threads at once. PublishSubject sends
     * only the photos added after a subscriber joins; earlier ones are not replayed.
     */
    private final Subject<PhotoModel, PhotoModel> photoSubject =
            new SerializedSubject<>(PublishSubject.<PhotoModel>create());

    /**
     * The setters use no lock and nothing clears these fields, so a value stays until a setter
     * replaces it, and readers see whatever was set last.
     */
    private PublishPreviewObj previewObj;
    private PodInfoResponse podInfo;
    private PublishObj publishObj;

    public static EventBusPoster getInstance() {
        return INSTANCE;
    }

    public void setPreviewObj(PublishPreviewObj previewObj) {
        this.previewObj = previewObj;
    }

    public PublishPreviewObj getPreviewObj() {
        return previewObj;
    }

    public void setPodInfo(PodInfoResponse podInfo) {
        this.podInfo = podInfo;
    }

    public PodInfoResponse getPodInfo() {
        return podInfo;
    }

    public void setPublishObj(PublishObj publishObj) {
        this.publishObj = publishObj;
    }

    public PublishObj getPublishObj() {
        return publishObj;
    }

    /**
     * Sends the photo straight to the current subscribers; with none, the photo is dropped.
     */
    public void addPhoto(PhotoModel photoModel) {
        photoSubject.onNext(photoModel);
    }

    /**
     * Returns the subject typed as an Observable, so callers see only the subscribe side.
     */
    public Observable<PhotoModel> getPhotoObservable() {
        return photoSubject;
    }
}

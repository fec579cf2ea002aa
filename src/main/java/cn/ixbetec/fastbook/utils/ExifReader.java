/*
 * Fills a PhotoModel from the EXIF tags of the image at its local path and emits it through an
 * RxJava Observable. readExif defers the work, so the file is opened on each subscription rather
 * than when readExif is called. The same model instance is changed in place and then emitted. A
 * successful read emits one item and completes; an IOException from opening the file is printed
 * and delivered as onError, with no item emitted.
 */
package cn.ixbetec.fastbook.utils;

import android.media.ExifInterface;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

public class ExifReader {

    public static Observable<PhotoModel> readExif(final PhotoModel model) {
        return Observable.defer(new Func0<Observable<PhotoModel>>() {
            @Override
            public Observable<PhotoModel> call() {
                return buildReadObservable();
            }

            public Observable<PhotoModel> buildReadObservable() {
                return Observable.create(new Observable.OnSubscribe<PhotoModel>() {
                    @Override
                    public void call(Subscriber<? super PhotoModel> subscriber) {
                        try {
                            ExifInterface exifInterface = new ExifInterface(model.getLocalPath());
                            // Width, height, flash and white balance fall back to the model's
                            // current values when the tag is absent, so earlier values survive.
                            model.setWidth(exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, model.getWidth()));
                            model.setHeight(exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, model.getHeight()));
                            model.setOrientation(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL));
                            float[] latLong = new float[2];
                            // getLatLong fills the array only when the file carries GPS data;
                            // otherwise latitude and longitude keep their previous values.
                            if (exifInterface.getLatLong(latLong)) {
                                model.setLatitude(latLong[0]);
                                model.setLongitude(latLong[1]);
                            }
                            model.setFlash(exifInterface.getAttributeInt(ExifInterface.TAG_FLASH, model.getFlash()));
                            // Make and model have no fallback, so a missing tag stores null.
                            model.setMaker(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
                            model.setModel(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
                            model.setWhiteBalance(exifInterface.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, model.getWhiteBalance()));
                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }
}

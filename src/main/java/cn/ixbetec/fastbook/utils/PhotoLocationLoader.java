/*
 * Looks up a place description for a photo's coordinates through the geocode API and stores it on
 * the photo. The deferred pipeline reads latitude and longitude at subscription time. So
 * coordinates set beforehand, for example by ExifReader.readExif, are the ones sent.
 */
package cn.ixbetec.fastbook.utils;

import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.response.LocationResponse;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取地理位置信息工具
 */
public class PhotoLocationLoader {

    public static Observable<PhotoModel> attachLocation(final PhotoModel photo) {
        return Observable.defer(new Func0<Observable<PhotoModel>>() {
            @Override
            public Observable<PhotoModel> call() {
                return attachLocationObservable();
            }

            public Observable<PhotoModel> attachLocationObservable() {
                return Observable.just(photo)
                        .flatMap(new Func1<PhotoModel, Observable<LocationResponse>>() {
                            @Override
                            public Observable<LocationResponse> call(PhotoModel photoModel) {
                                return ApiManager.getInstance().getApi().geocode(photoModel.getLatitude(), photoModel.getLongitude());
                            }
                        }, new Func2<PhotoModel, LocationResponse, PhotoModel>() {
                            @Override
                            public PhotoModel call(PhotoModel photoModel, LocationResponse locationResponse) {
                                // The result selector pairs each geocode response with the photo.
                                // A null response leaves the location info unchanged but still
                                // emits the photo.
                                if (locationResponse != null) {
                                    photoModel.setLocationInfo(locationResponse.getRegeocode());
                                }
                                return photoModel;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, PhotoModel>() {
                            @Override
                            public PhotoModel call(Throwable throwable) {
                                // Any error, from the request or from the selector, ends the
                                // stream with the original photo instead of onError, so a failed
                                // lookup still yields the photo without new location info.
                                return photo;
                            }
                        });
            }
        });
    }
}

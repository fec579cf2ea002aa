package cn.ixbetec.fastbook.utils.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for compose(): the work runs on the io scheduler, the results arrive on the main
 * thread. mainThread() and ioThread() are the same transformer under the names callers use.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> ioThread() {
        return applySchedulers();
    }
}

/*
 * Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions, published on JCenter only; not
 * served by any registry reachable here). The real library asks the user for the permissions the
 * app does not hold yet; there is nobody to ask here, so request() answers from the permissions the
 * app already holds: true when every requested one is granted.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return Observable.just(false);
                }
            }
            return Observable.just(true);
        });
    }
}

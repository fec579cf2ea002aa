/*
 * An OnClickListener that reports a click to onUpdateCancelled on the captured SplashActivity. It
 * passes both the TFDialog given to create and the clicked view.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class SplashDialogClickListener implements android.view.View.OnClickListener {
    private final SplashActivity activity;
    /**
     * Kept so that the handler receives the dialog this listener was made for, rather than having
     * to look it up.
     */
    private final TFDialog dialog;

    private SplashDialogClickListener(SplashActivity splashActivity, TFDialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(SplashActivity splashActivity, TFDialog dialog) {
        return new SplashDialogClickListener(splashActivity, dialog);
    }

    public void onClick(View view) {
        this.activity.onUpdateCancelled(this.dialog, view);
    }
}

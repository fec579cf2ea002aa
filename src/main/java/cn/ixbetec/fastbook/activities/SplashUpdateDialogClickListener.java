/*
 * An OnClickListener that reports a click to onUpdateConfirmed on the captured SplashActivity. It
 * passes the TFDialog and UpdateResponse fixed at creation together with the clicked view.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.api.response.UpdateResponse;
import cn.ixbetec.fastbook.views.TFDialog;

final class SplashUpdateDialogClickListener implements android.view.View.OnClickListener {
    private final SplashActivity activity;
    private final TFDialog dialog;
    /**
     * Captured when the listener is created and final, so the click handler gets the response that
     * was current then, even if later responses arrive.
     */
    private final UpdateResponse updateResponse;

    private SplashUpdateDialogClickListener(SplashActivity splashActivity, TFDialog dialog, UpdateResponse updateResponse) {
        this.activity = splashActivity;
        this.dialog = dialog;
        this.updateResponse = updateResponse;
    }

    public static android.view.View.OnClickListener create(SplashActivity splashActivity, TFDialog dialog, UpdateResponse updateResponse) {
        return new SplashUpdateDialogClickListener(splashActivity, dialog, updateResponse);
    }

    public void onClick(View view) {
        this.activity.onUpdateConfirmed(this.dialog, this.updateResponse, view);
    }
}

/*
 * Action0 that captures a LoadingDialog when created and calls dismiss on it each time it runs, so
 * each dialog needs its own instance.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import rx.functions.Action0;

final class LoginDialogDismissAction implements Action0 {
    private final LoadingDialog dialog;

    private LoginDialogDismissAction(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public static Action0 create(LoadingDialog loadingDialog) {
        return new LoginDialogDismissAction(loadingDialog);
    }

    @Override
    public void call() {
        this.dialog.dismiss();
    }
}

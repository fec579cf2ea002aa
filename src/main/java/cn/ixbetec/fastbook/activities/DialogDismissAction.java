/*
 * Action0 that dismisses the LoadingDialog captured at creation every time call runs; each
 * instance is tied to one dialog, so each dialog needs its own instance.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import rx.functions.Action0;

final class DialogDismissAction implements Action0 {
    private final LoadingDialog dialog;

    private DialogDismissAction(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public static Action0 create(LoadingDialog loadingDialog) {
        return new DialogDismissAction(loadingDialog);
    }

    @Override
    public void call() {
        this.dialog.dismiss();
    }
}

/*
 * A no-argument RxJava Action0 that dismisses the LoadingDialog given to create. It reads nothing
 * from the stream, so it acts the same way whenever it is invoked.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

final class LoadingDialogDismissAction2 implements rx.functions.Action0 {
    private final LoadingDialog loadingDialog;

    private LoadingDialogDismissAction2(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public static rx.functions.Action0 create(LoadingDialog loadingDialog) {
        return new LoadingDialogDismissAction2(loadingDialog);
    }

    public void call() {
        this.loadingDialog.dismiss();
    }
}

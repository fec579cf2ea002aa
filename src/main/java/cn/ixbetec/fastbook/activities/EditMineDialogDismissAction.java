/*
 * Action0 bound to a single LoadingDialog at creation; every call dismisses that same dialog, so a
 * different dialog needs a fresh instance from create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import rx.functions.Action0;

final class EditMineDialogDismissAction implements Action0 {
    private final LoadingDialog dialog;

    private EditMineDialogDismissAction(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public static Action0 create(LoadingDialog loadingDialog) {
        return new EditMineDialogDismissAction(loadingDialog);
    }

    @Override
    public void call() {
        this.dialog.dismiss();
    }
}

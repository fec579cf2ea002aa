/*
 * View click listener that holds one TFDialog and passes it with the clicked view to the static
 * MainActivity.closeDialog. No activity instance is captured.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class MainDialogNegativeListener implements View.OnClickListener {
    private final TFDialog dialog;

    private MainDialogNegativeListener(TFDialog tFDialog) {
        this.dialog = tFDialog;
    }

    public static View.OnClickListener create(TFDialog tFDialog) {
        return new MainDialogNegativeListener(tFDialog);
    }

    @Override
    public void onClick(View view) {
        MainActivity.closeDialog(this.dialog, view);
    }
}

/*
 * View click listener that holds one TFDialog and passes it with the clicked view to the static
 * MainActivity.cancelDialog. No activity instance is captured.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class MainDialogPositiveListener implements View.OnClickListener {
    private final TFDialog dialog;

    private MainDialogPositiveListener(TFDialog tFDialog) {
        this.dialog = tFDialog;
    }

    public static View.OnClickListener create(TFDialog tFDialog) {
        return new MainDialogPositiveListener(tFDialog);
    }

    @Override
    public void onClick(View view) {
        MainActivity.cancelDialog(this.dialog, view);
    }
}

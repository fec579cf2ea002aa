package cn.ixbetec.fastbook.activities;

import android.content.DialogInterface;

/**
 * Passes the dialog and the clicked button or item index to onExitClick of the captured
 * activity.
 */
final class MainDialogClickHandler implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private MainDialogClickHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
        return new MainDialogClickHandler(mainActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onExitClick(dialogInterface, i);
    }
}

/*
 * Dialog click listener that forwards the clicked dialog and the button or item index unchanged to
 * onSettingsClick of the MainActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private MainDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
        return new MainDialogClickListener(mainActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onSettingsClick(dialogInterface, i);
    }
}

package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Keeps only the dialog, not an activity; the click closes it (PodActivity's inline `v -> dialog.dismiss()`).
 */
final class PodDismissClickListener implements android.view.View.OnClickListener {
    private final TFDialog dialog;

    private PodDismissClickListener(TFDialog dialog) {
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(TFDialog dialog) {
        return new PodDismissClickListener(dialog);
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Holds only the dialog; clicks go to the static CreateBookActivity.dismissDialog with the clicked
 * view.
 */
final class CreateBookDismissClickListener implements android.view.View.OnClickListener {
    private final TFDialog dialog;

    private CreateBookDismissClickListener(TFDialog dialog) {
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(TFDialog dialog) {
        return new CreateBookDismissClickListener(dialog);
    }

    public void onClick(View view) {
        CreateBookActivity.dismissDialog(this.dialog, view);
    }
}

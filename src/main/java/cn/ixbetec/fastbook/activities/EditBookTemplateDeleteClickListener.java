package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Holds only the dialog; clicks go to static EditBookTemplateActivity.onDialogClick, which
 * receives no activity instance.
 */
final class EditBookTemplateDeleteClickListener implements android.view.View.OnClickListener {
    private final TFDialog dialog;

    private EditBookTemplateDeleteClickListener(TFDialog dialog) {
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(TFDialog dialog) {
        return new EditBookTemplateDeleteClickListener(dialog);
    }

    public void onClick(View view) {
        EditBookTemplateActivity.onDialogClick(this.dialog, view);
    }
}

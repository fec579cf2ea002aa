package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Holds only the dialog; clicks dismiss it, as the exit dialog's "继续任务" button does. It
 * needs no activity instance.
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
        this.dialog.dismiss();
    }
}

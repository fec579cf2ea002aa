package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Needs the activity because exitAfterConfirm is an instance method; the delete listener only
 * dismisses the dialog and keeps nothing else.
 */
final class EditBookTemplateConfirmClickListener implements android.view.View.OnClickListener {
    private final EditBookTemplateActivity activity;
    private final TFDialog dialog;

    private EditBookTemplateConfirmClickListener(EditBookTemplateActivity editBookTemplateActivity, TFDialog dialog) {
        this.activity = editBookTemplateActivity;
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(EditBookTemplateActivity editBookTemplateActivity, TFDialog dialog) {
        return new EditBookTemplateConfirmClickListener(editBookTemplateActivity, dialog);
    }

    public void onClick(View view) {
        this.activity.exitAfterConfirm(this.dialog, view);
    }
}

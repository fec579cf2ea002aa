package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Carries the dialog into leaveWithoutSaving along with the view, so the handler gets the dialog this
 * listener was created for.
 */
final class CreateBookCancelClickListener implements android.view.View.OnClickListener {
    private final CreateBookActivity activity;
    private final TFDialog dialog;

    private CreateBookCancelClickListener(CreateBookActivity createBookActivity, TFDialog dialog) {
        this.activity = createBookActivity;
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(CreateBookActivity createBookActivity, TFDialog dialog) {
        return new CreateBookCancelClickListener(createBookActivity, dialog);
    }

    public void onClick(View view) {
        this.activity.leaveWithoutSaving(this.dialog, view);
    }
}

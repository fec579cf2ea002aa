package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Same shape as CreateBookCancelClickListener but routes to saveAndLeave; both pass their own
 * dialog and the clicked view.
 */
final class CreateBookSaveClickListener implements android.view.View.OnClickListener {
    private final CreateBookActivity activity;
    private final TFDialog dialog;

    private CreateBookSaveClickListener(CreateBookActivity createBookActivity, TFDialog dialog) {
        this.activity = createBookActivity;
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(CreateBookActivity createBookActivity, TFDialog dialog) {
        return new CreateBookSaveClickListener(createBookActivity, dialog);
    }

    public void onClick(View view) {
        this.activity.saveAndLeave(this.dialog, view);
    }
}

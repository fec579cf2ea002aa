package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class CreateBookDialogClickListener implements View.OnClickListener {
  private final CreateBookActivity activity;
  private final TFDialog dialog;

  private CreateBookDialogClickListener(CreateBookActivity activity, TFDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CreateBookActivity activity, TFDialog dialog) {
    return new CreateBookDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    // Forwards the dialog captured at creation and the clicked view to confirmUploadOverData on the same
    // activity.
    activity.confirmUploadOverData(dialog, view);
  }
}

/*
 * Click listener that dismisses the TFDialog captured at creation and ignores which view was
 * clicked.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class PodDialogClickListener implements View.OnClickListener {
  private final TFDialog dialog;

  private PodDialogClickListener(TFDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Each call returns a new listener bound to the dialog it is given.
   */
  public static View.OnClickListener create(TFDialog dialog) {
    return new PodDialogClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    // Holds no activity; stands for PodActivity's inline `v -> dialog.dismiss()`.
    dialog.dismiss();
  }
}

/*
 * Click listener that passes the dialog captured at creation and the clicked view to
 * MainActivity's static dismissDialog; the only thing it keeps is the dialog.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class DialogClickListener implements View.OnClickListener {
  private final TFDialog dialog;

  private DialogClickListener(TFDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TFDialog dialog) {
    return new DialogClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    MainActivity.dismissDialog(dialog, view);
  }
}

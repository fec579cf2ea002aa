/*
 * Click listener that passes the dialog captured at creation and the clicked view to
 * OrderDetailCartActivity's static dismissDialog; it keeps no activity reference.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class OrderDetailDialogActionListener implements View.OnClickListener {
  private final TFDialog dialog;

  private OrderDetailDialogActionListener(TFDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(TFDialog dialog) {
    return new OrderDetailDialogActionListener(dialog);
  }

  @Override
  public void onClick(View view) {
    OrderDetailCartActivity.dismissDialog(dialog, view);
  }
}

/*
 * Click listener for a TFDialog that forwards the dialog captured at creation and the clicked view
 * to onCancelConfirmed on the OrderDetailCartActivity.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.views.TFDialog;

final class OrderDetailDialogClickListener implements View.OnClickListener {
  private final OrderDetailCartActivity activity;
  private final TFDialog dialog;

  private OrderDetailDialogClickListener(OrderDetailCartActivity activity, TFDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(OrderDetailCartActivity activity, TFDialog dialog) {
    return new OrderDetailDialogClickListener(activity, dialog);
  }

  /**
   * The dialog is passed along so that the activity can act on the dialog that was clicked, not on
   * some other dialog.
   */
  @Override
  public void onClick(View view) {
    activity.onCancelConfirmed(dialog, view);
  }
}

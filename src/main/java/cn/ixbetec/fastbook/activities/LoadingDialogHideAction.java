/*
 * Wraps a LoadingDialog in an RxJava Action0; each run dismisses the dialog fixed at create,
 * whichever stream callback the action is registered on.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

final class LoadingDialogHideAction implements rx.functions.Action0 {
  private final LoadingDialog dialog;

  private LoadingDialogHideAction(LoadingDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action0 create(LoadingDialog dialog) {
    return new LoadingDialogHideAction(dialog);
  }

  @Override
  public void call() {
    dialog.dismiss();
  }
}

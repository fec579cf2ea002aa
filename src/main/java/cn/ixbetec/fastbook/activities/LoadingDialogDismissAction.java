/*
 * Wraps a LoadingDialog in an RxJava Action0 so that a stream callback taking no arguments can
 * close it; each call dismisses the same dialog fixed by create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

final class LoadingDialogDismissAction implements rx.functions.Action0 {
  private final LoadingDialog dialog;

  private LoadingDialogDismissAction(LoadingDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action0 create(LoadingDialog dialog) {
    return new LoadingDialogDismissAction(dialog);
  }

  @Override
  public void call() {
    dialog.dismiss();
  }
}

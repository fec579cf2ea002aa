package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.views.TFDialog;

/**
 * Click listener for a confirmation dialog that forwards the dialog and book captured at creation,
 * plus the clicked view, to MainActivity.confirmDelete.
 */
final class MainActivityDialogClickListener implements View.OnClickListener {
  private final MainActivity activity;
  private final TFDialog dialog;
  /**
   * Fixed at creation, so each click acts on the book this listener was built with, not on any
   * value assigned later.
   */
  private final BookObj book;

  private MainActivityDialogClickListener(MainActivity activity, TFDialog dialog, BookObj book) {
    this.activity = activity;
    this.dialog = dialog;
    this.book = book;
  }

  public static View.OnClickListener create(MainActivity activity, TFDialog dialog, BookObj book) {
    return new MainActivityDialogClickListener(activity, dialog, book);
  }

  @Override
  public void onClick(View view) {
    activity.confirmDelete(dialog, book, view);
  }
}

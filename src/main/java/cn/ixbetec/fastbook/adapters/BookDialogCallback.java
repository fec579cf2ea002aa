/*
 * Forwards a book dialog's action to the main adapter: the book captured at creation goes to
 * MainAdapter.postBookEvent together with the action id and the dialog's input book.
 */
package cn.ixbetec.fastbook.adapters;

import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.views.dialog.BookActionDialog;

final class BookDialogCallback implements BookActionDialog.ActionListener {
    private final BookObj obj;

    private BookDialogCallback(BookObj obj) {
        this.obj = obj;
    }

    public static BookActionDialog.ActionListener create(BookObj obj) {
        return new BookDialogCallback(obj);
    }

    @Override
    public void onAction(int actionId, BookObj inputObj) {
        MainAdapter.postBookEvent(obj, actionId, inputObj);
    }
}

package cn.ixbetec.fastbook.events;

import cn.ixbetec.fastbook.api.models.objs.BookObj;

/**
 * An action picked for a book; id is the view id of the action (R.id.del, R.id.share).
 */
public class BookActionEvent {
    private int id;
    private BookObj book;

    public BookActionEvent(int id, BookObj book) {
        this.id = id;
        this.book = book;
    }

    public int getId() {
        return id;
    }

    public BookObj getBook() {
        return book;
    }
}

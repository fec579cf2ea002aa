package cn.ixbetec.fastbook.events;

/**
 * A book was created (code 1) or edited (code 2).
 */
public class RefreshEvent {
    public String bookId;
    public int code;

    public RefreshEvent(String bookId, int code) {
        this.bookId = bookId;
        this.code = code;
    }
}

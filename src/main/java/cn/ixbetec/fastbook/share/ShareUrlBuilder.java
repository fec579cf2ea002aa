/*
 * Builds a book share link: the fixed base address followed by bookId, bookType, uid and type
 * query parameters, in that order.
 */
package cn.ixbetec.fastbook.share;

/**
 * 书籍分享链接
 */
public class ShareUrlBuilder {

    private static final String BOOK_SHARE_URL = "https://www.books.example/share/book";

    /**
     * @param type 分享入口（1 为首页）
     */
    public static String getBookShareUrl(String bookId, String bookType, String userId, int type) {
        return BOOK_SHARE_URL + "?bookId=" + bookId + "&bookType=" + bookType + "&uid=" + userId + "&type=" + type;
    }
}

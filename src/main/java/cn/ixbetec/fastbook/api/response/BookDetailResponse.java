/*
 * Response holder that carries one BookObj alongside whatever BaseResponse provides, exposed
 * through a plain getter and setter.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.BookObj;

public class BookDetailResponse extends BaseResponse {

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * directly.
     */
    BookObj bookInfo;

    public BookObj getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookObj bookInfo) {
        this.bookInfo = bookInfo;
    }
}

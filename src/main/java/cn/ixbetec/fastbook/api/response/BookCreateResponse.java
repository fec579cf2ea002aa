/*
 * Carries the id of the book that was just created or edited.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * 创建/编辑书籍返回的书籍id
 */
public class BookCreateResponse extends BaseResponse {
    private String bookId;

    public String getBookId() {
        return bookId;
    }
}

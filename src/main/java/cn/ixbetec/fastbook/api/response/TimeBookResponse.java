/*
 * Response holder for a list of BookObj plus four extra fields. Two getDataList overloads filter
 * the books: the boolean one removes entries from the stored list in place, while the int one
 * builds a new list and leaves the stored one alone. Both need dataList to be non-null.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.BookObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeBookResponse extends BaseResponse {

    private List<BookObj> dataList;

    public List<BookObj> getDataList() {
        return dataList;
    }

    /**
     * @param showSample : 是否显示样书
     */
    public List<BookObj> getDataList(boolean showSample) {
        // Removes through the iterator, so the stored list itself shrinks; a later call with
        // showSample true cannot bring back sample books already removed.
        Iterator<BookObj> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            BookObj obj = iterator.next();
            // && binds before ||, so a book is dropped when it is a sample and showSample is
            // false, or whenever its pod type is 8; with showSample true only type 8 goes.
            if (!showSample && obj.sampleBook() || obj.getPodType() == 8) {
                iterator.remove();
            }
        }

        return dataList;
    }

    /**
     * Keeps non-sample books whose book type equals the argument, e.g. 2 keeps type-2 books only;
     * unlike the boolean overload it does not check pod type.
     */
    public List<BookObj> getDataList(int bookType) {
        List<BookObj> books = new ArrayList<>();
        for (BookObj book : dataList){
            if(book.getBookType() == bookType && !book.sampleBook()){
                books.add(book);
            }
        }

        return books;
    }

    public void setDataList(List<BookObj> dataList) {
        this.dataList = dataList;
    }


    int weChatStatus;//公众号状态(-1表示未订阅,1表示已订阅,0表示未绑定)
    String weChatName;//公众号的微信号
    String tfWeChatName;//时光的公众号的微信号
    String tfWeChatNickName;//时光的公众号的名字

    public int getWeChatStatus() {
        return weChatStatus;
    }

    public void setWeChatStatus(int weChatStatus) {
        this.weChatStatus = weChatStatus;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public String getTfWeChatName() {
        return tfWeChatName;
    }

    public void setTfWeChatName(String tfWeChatName) {
        this.tfWeChatName = tfWeChatName;
    }

    public String getTfWeChatNickName() {
        return tfWeChatNickName;
    }

    public void setTfWeChatNickName(String tfWeChatNickName) {
        this.tfWeChatNickName = tfWeChatNickName;
    }
}

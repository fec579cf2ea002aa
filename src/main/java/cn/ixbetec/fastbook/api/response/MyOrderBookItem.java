/*
 * Describes one book line of an order: its id, name, type code, split count, print code, unit
 * price, quantity and a readable description of its print properties. It is Serializable, so an
 * item can be put into an Intent or Bundle as it is.
 */
package cn.ixbetec.fastbook.api.response;

import java.io.Serializable;

/**
 * 订单中的一本书。bookType: 0 时光手册，1 微信，4 QQ，5 日志，6 日历
 */
public class MyOrderBookItem implements Serializable {
    private String bookId;
    private String bookName;
    private int bookType;
    private int childNum;// 拆分的本数
    private String printCode;
    /**
     * Unit price as a float; no line total is computed here, so callers multiply by count
     * themselves.
     */
    private float price;
    private int count;
    private String propertyDesc;// 印刷属性说明

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public int getChildNum() {
        return childNum;
    }

    public String getPrintCode() {
        return printCode;
    }

    public float getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getPropertyDesc() {
        return propertyDesc;
    }
}

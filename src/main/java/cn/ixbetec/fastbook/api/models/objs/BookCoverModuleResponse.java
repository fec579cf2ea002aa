/*
 * Extends BaseResponse with two lists: the cover templates and the selectable background and text
 * color pairs for a book cover.
 */
package cn.ixbetec.fastbook.api.models.objs;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

import java.util.ArrayList;

/**
 * 书籍封面模板列表model
 */

public class BookCoverModuleResponse extends BaseResponse {

    private ArrayList<TemplateObj> dataList;// 获取封面dataList
    private ArrayList<BookCoverColorItem> optionalColors;// 封面可选背景色值和字体颜色值

    /**
     * Both getters return the stored list itself, not a copy, and give null if the list was never
     * set.
     */
    public ArrayList<TemplateObj> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TemplateObj> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<BookCoverColorItem> getOptionalColors() {
        return optionalColors;
    }

    public void setOptionalColors(ArrayList<BookCoverColorItem> optionalColors) {
        this.optionalColors = optionalColors;
    }
}

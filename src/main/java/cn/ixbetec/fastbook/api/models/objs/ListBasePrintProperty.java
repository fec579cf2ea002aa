/*
 * Wraps a list of BasePrintProperty items in one object. The constructor and setter keep the
 * caller's list itself, so later changes to that list show through getPrintProperties.
 */
package cn.ixbetec.fastbook.api.models.objs;

import cn.ixbetec.fastbook.api.models.base.BasePrintProperty;

import java.util.List;

/**
 * 印刷属性信息
 */

public class ListBasePrintProperty {
    List<BasePrintProperty> printProperties;

    public ListBasePrintProperty(List<BasePrintProperty> printProperties) {
        this.printProperties = printProperties;
    }

    public List<BasePrintProperty> getPrintProperties() {
        return printProperties;
    }

    public void setPrintProperties(List<BasePrintProperty> printProperties) {
        this.printProperties = printProperties;
    }
}

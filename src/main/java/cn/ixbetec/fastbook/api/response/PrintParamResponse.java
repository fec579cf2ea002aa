/*
 * Describes one print property: a key such as dispatch, a display name and the values to choose
 * from. Unlike most reply classes here it has setters, so a property can be built or changed in
 * code.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BasePrintProperty;
import cn.ixbetec.fastbook.api.models.objs.PrintParamObj;

import java.util.List;

/**
 * 一项印刷属性（如 dispatch 快递方式）：key、名称和可选值
 */
public class PrintParamResponse extends BasePrintProperty {
    private String key;
    private String name;
    /**
     * The options shown for this property; it is null until the field is set.
     */
    private List<PrintParamObj> valueList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PrintParamObj> getValueList() {
        return valueList;
    }

    public void setValueList(List<PrintParamObj> valueList) {
        this.valueList = valueList;
    }
}

/*
 * One print option, held as a value and its display text, each with a plain getter and setter.
 */
package cn.ixbetec.fastbook.api.models.objs;

/**
 * 印刷属性的一个可选值。show 为 "名称,费用"，例如 "顺丰,12.00"
 */
public class PrintParamObj {
    private String value;
    private String show;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}

package cn.ixbetec.fastbook.api.models.base;

/**
 * 印刷属性的基类
 */
public class BasePrintProperty extends BaseObj {
}

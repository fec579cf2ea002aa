package cn.ixbetec.fastbook.api.models.base;

/**
 * 所有Model的基类
 */
public class BaseObj {
}

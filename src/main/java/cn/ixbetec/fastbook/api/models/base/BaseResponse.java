/*
 * Holds the status, info and error code shared by API replies; the helpers test status against 1,
 * 403 and 405.
 */
package cn.ixbetec.fastbook.api.models.base;

/**
 * 所有接口返回的基类
 */
public class BaseResponse extends BaseObj {

    public int status;// 1为成功
    public String info;
    public String errorCode;

    public boolean success() {
        return status == 1;
    }

    public boolean forbidden() {
        return status == 403;
    }

    public boolean noSpeak() {
        return status == 405;
    }
}

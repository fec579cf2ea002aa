package cn.ixbetec.fastbook.events;

/**
 * End of a WeChat login attempt (a LoginEndEvent); code 0 when no request was sent.
 */
public class WxLoginEvent extends LoginEndEvent {
    public int code;

    public WxLoginEvent(int code) {
        this.code = code;
    }
}

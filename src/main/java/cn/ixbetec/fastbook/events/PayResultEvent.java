package cn.ixbetec.fastbook.events;

/**
 * Result of a payment. resultCode is the payment SDK's code as text: "0" success, "-1" failure,
 * "-2" cancelled by the user.
 */
public class PayResultEvent {
    public enum PayType {WX, ALIPAY}

    public PayType payType;
    public String resultCode;

    public PayResultEvent(PayType payType, String resultCode) {
        this.payType = payType;
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }
}

package cn.ixbetec.fastbook.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import cn.ixbetec.fastbook.events.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.Map;

/**
 * Pays one order with Alipay. pay() returns at once; the Alipay cashier runs on a worker thread and
 * its answer is posted on the main thread as PayResultEvent(ALIPAY, code): "0" when Alipay reports
 * the payment done (resultStatus 9000), otherwise Alipay's resultStatus (6001 cancelled, 4000
 * failed...).
 */
public class AlipayTask {

    private static final String STATUS_PAID = "9000";

    private final Activity activity;
    private final String orderId;
    private final String subject;
    private final float amount;
    private final String body;

    /**
     * @param orderId the order paid (out_trade_no)
     * @param subject what is paid for (the book names)
     * @param amount  the price in yuan
     * @param body    extra description, may be ""
     */
    public AlipayTask(Activity activity, String orderId, String subject, float amount, String body) {
        this.activity = activity;
        this.orderId = orderId;
        this.subject = subject;
        this.amount = amount;
        this.body = body;
    }

    public void pay() {
        final String orderInfo = buildOrderInfo();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result.get("resultStatus");
            } catch (RuntimeException e) {
                status = "4000";
            }
            final String code = STATUS_PAID.equals(status) ? "0" : String.valueOf(status);
            main.post(() -> EventBus.getDefault().post(new PayResultEvent(PayResultEvent.PayType.ALIPAY, code)));
        }, "alipay").start();
    }

    /** The order string handed to the cashier. */
    String buildOrderInfo() {
        return "out_trade_no=\"" + orderId + "\""
                + "&subject=\"" + (subject == null || subject.isEmpty() ? orderId : subject) + "\""
                + "&body=\"" + (body == null || body.isEmpty() ? subject : body) + "\""
                + "&total_fee=\"" + String.format(Locale.US, "%.2f", amount) + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }
}

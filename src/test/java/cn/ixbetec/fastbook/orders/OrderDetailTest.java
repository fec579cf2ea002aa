/*
 * Opens the order detail for an order already submitted through the API. The tests check its
 * fields, paying, cancelling, a failed settle and a refused settle, and that polling stops when
 * the screen is destroyed. The test instance itself subscribes to EventBus to receive the close
 * event. open returns the controller so a test can shut the screen down.
 */
package cn.ixbetec.fastbook.orders;

import static cn.ixbetec.fastbook.orders.OrderTests.click;
import static cn.ixbetec.fastbook.orders.OrderTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.OrderDetailCartActivity;
import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.events.CloseOrderEvent;
import cn.ixbetec.fastbook.views.CountdownChronometer;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;
import cn.ixbetec.fastbook.views.dialog.SelectPayWayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import com.alipay.sdk.app.AlipayTestSwitch;

/** Job "Order detail": books, address, prices and status; pay (Alipay answers unpaid); cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Holds the order id of each CloseOrderEvent received while this test is registered on the
     * EventBus.
     */
    private final List<Object> closed = new ArrayList<>();

    /**
     * EventBus calls this only between the register and unregister calls in the cancel step.
     */
    @Subscribe
    public void onEvent(CloseOrderEvent event) {
        closed.add(event.orderId);
    }

    @Test
    public void unpaidOrderShowsItsDataPaysUnpaidThenCancels() throws Exception {
        OrderTests.signIn("detail-user", 0);
        String orderId = OrderTests.newOrder("旅行日记", 2);
        String addressId = OrderTests.newAddress("张三");
        // addOrder submits the order with the stored address before the detail opens, so it shows
        // as submitted and unpaid; toBlocking waits for the answer.
        assertTrue(ApiManager.getInstance().getApi()
                .addOrder(orderId, addressId, "2", "0", "", "", "", "4").toBlocking().first().success());

        OrderDetailCartActivity activity = open(orderId).get();

        assertEquals(orderId, text(activity, R.id.order_no_tv));
        assertEquals("待付款", text(activity, R.id.order_status_tv));
        assertEquals("旅行日记", text(activity, R.id.tv_book_title));
        assertEquals("张三", text(activity, R.id.order_reciver_name_tv));
        // 76 for the books plus the 20 fee make the 96 total.
        assertEquals("¥76.00", text(activity, R.id.tv_total_count));
        assertEquals("¥20.00", text(activity, R.id.tv_express_fee));
        assertEquals("¥96.00", text(activity, R.id.order_total_price_tv));
        CountdownChronometer countdown = (CountdownChronometer) activity.findViewById(R.id.count_down_tv);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The countdown text is passed as the assertion message, so a failure shows it.
        assertTrue(text(activity, R.id.count_down_tv), text(activity, R.id.count_down_tv).startsWith("剩余支付时间：6天23小时"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_action_cancel_btn).getVisibility());
        assertEquals("立即支付", text(activity, R.id.order_action_btn));
        View cancel = activity.findViewById(R.id.order_action_cancel_btn);
        // Both action buttons must be laid out: the pay button has a width, and the cancel button
        // got its measured width.
        assertTrue(activity.findViewById(R.id.order_action_btn).getWidth() > 0);
        assertEquals(cancel.getMeasuredWidth(), cancel.getWidth());

        // pay: the pay-way dialog, Alipay answers unpaid, the order stays unpaid
        click(activity.findViewById(R.id.order_action_btn));
        SelectPayWayDialog payWay = (SelectPayWayDialog) OrderTests.dialog(activity, "dialog");
        click(payWay.getView().findViewById(R.id.ll_pay_alipay));
        // Tapping Alipay shows a PlainLoadingDialog at once, its closing marks the answer, and the
        // order stays at 99.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof PlainLoadingDialog);
        waitFor(() -> !progress.isShowing());
        assertEquals(99, OrderTests.order(orderId).get("orderStatus"));
        assertTrue(!activity.isFinishing());

        // cancel asks first, then cancels on the server and closes
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.order_action_cancel_btn));
            // The confirmation dialog is found under an empty tag.
            TFDialog ask = (TFDialog) OrderTests.dialog(activity, "");
            assertNotNull(ask);
            assertEquals("确定要取消这个订单吗？", ((TextView) ask.getView().findViewById(R.id.tv_dialog_message)).getText().toString());
            click(ask.getView().findViewById(R.id.btn_dialog_positive));
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling moves the order to status 2 on the server and posts the close event for its
        // id.
        assertEquals(2, OrderTests.order(orderId).get("orderStatus"));
        assertEquals(orderId, closed.get(0));
    }

    @Test
    public void freeOrderShowsWhyItWasNotSettled() throws Exception {
        OrderTests.signIn("detail-free", 0);
        String orderId = OrderTests.newOrder("童年", 1);
        String couponId = String.valueOf(OrderTests.coupon("PVDETAIL", 5, 100f, 0f, 3).get("id"));
        // The order is submitted with the PV coupon's id, and tapping pay then goes to the server
        // with no pay-way choice.
        assertTrue(ApiManager.getInstance().getApi().addOrder(orderId, OrderTests.newAddress("李四"), "3", "0",
                couponId, "5", "1", "4").toBlocking().first().success());
        ActivityController<OrderDetailCartActivity> screen = open(orderId);
        OrderDetailCartActivity activity = screen.get();

        // With the settling route offline, the progress dialog closes and the network error toast
        // shows; the finally restores the route.
        OrderTests.server().offline.add("cartM/operOrder");
        try {
            click(activity.findViewById(R.id.order_action_btn));
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            OrderTests.server().offline.remove("cartM/operOrder");
        }
        OrderTests.order(orderId).put("orderStatus", 2);  // cancelled meanwhile on another phone
        click(activity.findViewById(R.id.order_action_btn));
        // The second try reaches the server, which refuses the cancelled order; the dialog closes
        // and the screen stays open.
        waitFor(() -> "订单不能支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Shuts the screen down at the end of the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void paidOrderIsPolledUntilTheScreenCloses() throws Exception {
        OrderTests.signIn("detail-paid", 0);
        String orderId = OrderTests.newOrder("游记", 1);
        assertTrue(ApiManager.getInstance().getApi().addOrder(orderId, OrderTests.newAddress("王五"), "1", "0",
                "", "", "", "4").toBlocking().first().success());
        ActivityController<OrderDetailCartActivity> screen = open(orderId);
        // Every Alipay payment now reports paid, and each poll for the result fails, so polling
        // continues until the screen is destroyed.
        AlipayTestSwitch.payEverything();
        OrderTests.server().offline.add("cartM/findOrderMDetail");  // the confirmation polls fail
        try {
            OrderTests.withoutCrash(() -> {
                click(screen.get().findViewById(R.id.order_action_btn));
                click(((SelectPayWayDialog) OrderTests.dialog(screen.get(), "dialog")).getView().findViewById(R.id.ll_pay_alipay));
                waitFor(() -> "正在确认支付结果...".equals(((PlainLoadingDialog) ShadowDialog.getLatestDialog()).getMessage()));
                OrderTests.pause(1000);
            });
        } finally {
            AlipayTestSwitch.reset();
            OrderTests.server().offline.remove("cartM/findOrderMDetail");
        }
        // The timer is read by reflection and must be cancelled once the screen is destroyed.
        Timer polls = ReflectionHelpers.getField(screen.get(), "timer");
        screen.pause().stop().destroy();
        OrderTests.assertCancelled(polls);
    }

    /**
     * Opens the detail with status 99, as the orders list passes on, then waits until more than
     * two list children are laid out, which means the order has loaded. The controller is returned
     * so the caller can shut the screen down.
     */
    private static ActivityController<OrderDetailCartActivity> open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailCartActivity.class)
                .putExtra("orderId", orderId).putExtra("orderStatus", 99);
        ActivityController<OrderDetailCartActivity> screen = Robolectric.buildActivity(OrderDetailCartActivity.class, intent).setup();
        waitFor(() -> OrderTests.layOut(screen.get(), R.id.pull_refresh_list).getChildCount() > 2);
        return screen;
    }

    private static String text(OrderDetailCartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

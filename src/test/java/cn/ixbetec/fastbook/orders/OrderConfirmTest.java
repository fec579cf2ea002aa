/*
 * Runs the order confirmation screen against the test server for pricing, refusals, submission and
 * payment. open builds the screen and waits for the order to load. chooseAddress and applyPvCode
 * deliver what the picker screens would return, and amount reads the total after each step. Routes
 * are replaced or taken offline inside try blocks whose finally puts them back, and
 * AlipayTestSwitch decides the payment answer; both are shared with other tests.
 */
package cn.ixbetec.fastbook.orders;

import static cn.ixbetec.fastbook.orders.OrderTests.click;
import static cn.ixbetec.fastbook.orders.OrderTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.MyOrderConfirmActivity;
import cn.ixbetec.fastbook.activities.OrderDetailCartActivity;
import cn.ixbetec.fastbook.activities.PVCodeActivity;
import cn.ixbetec.fastbook.activities.PaySuccessActivity;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;
import cn.ixbetec.fastbook.api.wrappers.AddressItemHolder;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;
import cn.ixbetec.fastbook.views.dialog.SelectPayWayDialog;

import com.alipay.sdk.app.AlipayTestSwitch;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job "Order confirmation": books and price; the address brings the delivery ways; the total
 * follows the way, the points and a coupon; a coupon code is checked on the server; a PV code
 * replaces points and coupons; refusals; submitting and paying.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Test
    public void totalFollowsWayPointsCouponAndCode() throws Exception {
        // The member starts with 2000 points, which are spent on the total below.
        OrderTests.signIn("confirm-price", 2000);
        String orderId = OrderTests.newOrder("毕业季", 2);  // 2 x 38 = 76
        OrderTests.coupon("LIST0001", 1, 10f, 50f, 0);
        OrderTests.coupon("LIST0002", 1, 10f, 100f, 0);  // over the threshold: not offered
        OrderTests.coupon("CODE2024", 2, 5f, 0f, 0).remove("memberId");  // a code anyone may use
        // Keeps the server's own detail handler so the wrapper can delegate to it and the finally
        // can restore it.
        BackendServer.Route detail = OrderTests.server().route("cartM/findOrderMDetail");
        OrderTests.server().route("cartM/findOrderMDetail", call -> {  // an order with no site-wide coupon
            Map<?, ?> order = (Map<?, ?>) detail.handle(call);
            order.remove("fullSiteCoupon");
            return order;
        });
        MyOrderConfirmActivity activity;
        try {
            // The wrapped route answers only the load done while opening, so restoring it
            // afterwards keeps later loads and other tests on the normal detail.
            activity = open(orderId);
        } finally {
            OrderTests.server().route("cartM/findOrderMDetail", detail);
        }
        assertEquals("毕业季", text(activity, R.id.tv_book_title));
        assertEquals("¥86.00", amount(activity));  // books + the first way's 10

        chooseAddress(activity, "王五");
        // Picking the second way swaps the first way's 10 for 20: 76 + 20 = 96.
        click(dispatchItem(activity, 1));  // 顺丰, 20
        assertEquals("¥96.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_point));  // 2000 points = 20 yuan
        assertEquals("2000", ((EditText) activity.findViewById(R.id.et_exchange_points)).getText().toString());
        // The points take 20 off: 96 - 20 = 76.
        assertEquals("¥76.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_coupons));
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_use_coupon);
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals(2, spinner.getAdapter().getCount());  // "不选择印书券" + the one usable coupon
        spinner.setSelection(1);
        // The spinner's choice reaches the total through layout and the main looper, so both run
        // before the total is read.
        OrderTests.layOut(activity, R.id.pull_refresh_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The one offered coupon takes off 10: 76 - 10 = 66.
        assertEquals("¥66.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_coupon_codes));
        // Codes and listed coupons exclude each other: checking the code box clears the coupon
        // box, so its 10 comes back.
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_use_coupons)).isChecked());
        EditText code = (EditText) activity.findViewById(R.id.et_use_coupon_codes);
        code.setText("NOSUCH99");
        // The code is checked on the server as it is typed, and an unknown code shows the invalid
        // label.
        waitFor(() -> "优惠码无效".equals(text(activity, R.id.tv_use_coupon_codes)));
        code.setText("CODE2024");
        waitFor(() -> "¥5.0".equals(text(activity, R.id.tv_use_coupon_codes)));
        // With the coupon gone and the code's 5 taken off: 96 - 20 - 5 = 71.
        assertEquals("¥71.00", amount(activity));
        code.setText("NOSUCH88");  // a refused code takes the discount away
        waitFor(() -> "优惠码无效".equals(text(activity, R.id.tv_use_coupon_codes)));
        // 76 is the total with points only, as it was before any coupon was applied.
        assertEquals("¥76.00", amount(activity));
    }

    @Test
    public void refusesWithoutAddressOrTermsThenSubmitsAndAlipayLeavesItUnpaid() throws Exception {
        OrderTests.signIn("confirm-submit", 0);
        String orderId = OrderTests.newOrder("婚礼", 1);
        MyOrderConfirmActivity activity = open(orderId);

        // The submit checks run in order: the address first, then the terms.
        click(activity.findViewById(R.id.btn_submit_order));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(activity, "赵六");
        click(activity.findViewById(R.id.btn_submit_order));
        assertEquals("请阅读并同意服务条款", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.cb_agree_service));
        click(activity.findViewById(R.id.btn_submit_order));
        // After submission the pay-way dialog appears under the tag dialog, and by then the server
        // has marked the order submitted.
        waitFor(() -> OrderTests.dialog(activity, "dialog") != null);
        Map<String, Object> order = OrderTests.order(orderId);
        assertEquals(true, order.get("submitted"));
        assertEquals(48f, order.get("orderPrice"));  // 38 + 10

        SelectPayWayDialog payWay = (SelectPayWayDialog) OrderTests.dialog(activity, "dialog");
        // Alipay answers unpaid here, so the screen closes to the order detail and the order keeps
        // status 99.
        click(payWay.getView().findViewById(R.id.ll_pay_alipay));
        waitFor(activity::isFinishing);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailCartActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
        assertEquals(99, OrderTests.order(orderId).get("orderStatus"));
    }

    @Test
    public void pickUpPvCodeReplacesPointsAndCouponsAndAFreeOrderIsSettled() throws Exception {
        // The member starts with 5000 points so the test can check that the PV code leaves them
        // untouched.
        OrderTests.signIn("confirm-free", 5000);
        String orderId = OrderTests.newOrder("全家福", 1);
        // The PV code's discount of 100 is more than the book's price, and with memberId removed
        // any member may use it.
        Map<String, Object> pv = OrderTests.coupon("PVFREE01", 5, 100f, 0f, 3);
        pv.remove("memberId");
        MyOrderConfirmActivity activity = open(orderId);
        chooseAddress(activity, "孙七");
        // Points are checked first to show that applying the PV code unchecks and disables them.
        click(activity.findViewById(R.id.cb_use_point));

        applyPvCode(activity, pv);

        assertFalse(((CheckBox) activity.findViewById(R.id.cb_use_point)).isChecked());
        assertFalse(activity.findViewById(R.id.cb_use_point).isEnabled());
        assertFalse(activity.findViewById(R.id.cb_use_coupons).isEnabled());
        // With the PV code the first delivery way is pick-up, and the total is zero.
        assertEquals("到厅自取", ((TextView) dispatchItem(activity, 0).findViewById(R.id.tv_dispatch_name)).getText().toString());
        assertEquals("¥0.00", amount(activity));

        click(activity.findViewById(R.id.cb_agree_service));
        // A zero total is settled on submit with no pay-way dialog, and the screen closes to
        // PaySuccessActivity.
        click(activity.findViewById(R.id.btn_submit_order));
        waitFor(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals(orderId, text(paid, R.id.tv_pay_order_no));
        assertEquals("¥0.00", text(paid, R.id.tv_pay_price));
        assertEquals("已付款", text(paid, R.id.tv_pay_order_status));
        // Settling sets the order to status 0, spends no points and marks the PV code used.
        assertEquals(0, OrderTests.order(orderId).get("orderStatus"));
        assertEquals(5000, OrderTests.server().store.users.get("confirm-free-account").get("points"));
        assertTrue((Boolean) pv.get("used"));
    }

    @Test
    public void freeOrderThatCannotBeSettledSaysWhy() throws Exception {
        OrderTests.signIn("confirm-free-offline", 0);
        String orderId = OrderTests.newOrder("相册", 1);
        MyOrderConfirmActivity activity = open(orderId);
        chooseAddress(activity, "周八");
        applyPvCode(activity, OrderTests.coupon("PVFREE02", 5, 100f, 0f, 3));
        click(activity.findViewById(R.id.cb_agree_service));
        // The settling call fails here; withoutCrash keeps that failure from ending the test, and
        // the finally restores the route.
        OrderTests.server().offline.add("cartM/operOrder");
        try {
            OrderTests.withoutCrash(() -> {
                click(activity.findViewById(R.id.btn_submit_order));
                waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            });
        } finally {
            OrderTests.server().offline.remove("cartM/operOrder");
        }
        // After the failure the progress dialog is closed, the screen stays open and the order is
        // still unpaid at 99.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(99, OrderTests.order(orderId).get("orderStatus"));
    }

    @Test
    public void paidOrderIsPolledUntilTheScreenCloses() throws Exception {
        OrderTests.signIn("confirm-paid", 0);
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<MyOrderConfirmActivity> screen = Robolectric.buildActivity(MyOrderConfirmActivity.class,
                intent(OrderTests.newOrder("春游", 1))).setup();
        MyOrderConfirmActivity activity = screen.get();
        waitFor(() -> OrderTests.layOut(activity, R.id.pull_refresh_list).getChildCount() > 2);
        chooseAddress(activity, "吴九");
        click(activity.findViewById(R.id.cb_agree_service));
        click(activity.findViewById(R.id.btn_submit_order));
        waitFor(() -> OrderTests.dialog(activity, "dialog") != null);
        // Alipay now reports every payment as paid, which starts polling for the result, and the
        // detail route is taken offline so each poll fails and polling goes on.
        AlipayTestSwitch.payEverything();
        OrderTests.server().offline.add("cartM/findOrderMDetail");  // the confirmation polls fail
        try {
            OrderTests.withoutCrash(() -> {
                click(((SelectPayWayDialog) OrderTests.dialog(activity, "dialog")).getView().findViewById(R.id.ll_pay_alipay));
                // This message shows that polling has begun, and the one-second pause lets some
                // polls run.
                waitFor(() -> "正在确认支付结果...".equals(((PlainLoadingDialog) ShadowDialog.getLatestDialog()).getMessage()));
                OrderTests.pause(1000);
            });
        } finally {
            // Both switches are reset even when the test fails, so other tests see the normal
            // payment and route.
            AlipayTestSwitch.reset();
            OrderTests.server().offline.remove("cartM/findOrderMDetail");
        }
        // The screen's timer is read by reflection before the screen is destroyed, and it must be
        // cancelled afterwards so no poll outlives the screen.
        Timer polls = ReflectionHelpers.getField(activity, "timer");
        screen.pause().stop().destroy();
        OrderTests.assertCancelled(polls);
    }

    private static Intent intent(String orderId) {
        // The static launched flag is cleared before each build, since static state outlives one
        // activity and one test.
        MyOrderConfirmActivity.launched = false;
        return new Intent(RuntimeEnvironment.getApplication(), MyOrderConfirmActivity.class).putExtra("orderId", orderId);
    }

    private static MyOrderConfirmActivity open(String orderId) throws Exception {
        MyOrderConfirmActivity activity = Robolectric.buildActivity(MyOrderConfirmActivity.class, intent(orderId)).setup().get();
        // More than two laid-out children marks the order as loaded.
        waitFor(() -> OrderTests.layOut(activity, R.id.pull_refresh_list).getChildCount() > 2);
        return activity;
    }

    /** What PVCodeActivity hands back for a valid PV code. */
    private static void applyPvCode(MyOrderConfirmActivity activity, Map<String, Object> pv) {
        // PVCodeActivity is not run; its result is delivered directly.
        click(activity.findViewById(R.id.rl_pv_code));
        Intent pvIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PVCodeActivity.class.getName(), pvIntent.getComponent().getClassName());
        // A Gson round trip turns the stored coupon map into the app's CouponItem with the same
        // field values.
        CouponItem coupon = new Gson().fromJson(new Gson().toJson(pv), CouponItem.class);
        shadowOf(activity).receiveResult(pvIntent, Activity.RESULT_OK, new Intent().putExtra("couponItem", coupon));
        // Laying out after the result lets the list show the new prices and checkbox states.
        OrderTests.layOut(activity, R.id.pull_refresh_list);
    }

    /** What SelectAddressActivity hands back when an address is chosen. */
    private static void chooseAddress(MyOrderConfirmActivity activity, String contacts) throws Exception {
        // The address is stored on the server first, and its id is used so the item matches a
        // stored address.
        String id = OrderTests.newAddress(contacts);
        AddressItem item = new AddressItem();
        item.setId(id);
        item.setContacts(contacts);
        item.setContactsPhone("13800000000");
        item.setAddress("人民路1号");
        item.setProv("440000");
        item.setCity("440300");
        item.setArea("440305");
        OrderTests.seedDistricts();
        // The chosen address reaches the confirmation screen as an event posted on the default
        // EventBus.
        EventBus.getDefault().post(new AddressItemHolder(item, 1));
        // The address loads the delivery ways, so the wait lasts until the adapter has ways and at
        // least one is laid out, which lets dispatchItem find views.
        waitFor(() -> {
            RecyclerView ways = (RecyclerView) activity.findViewById(R.id.rv_dispatch);
            OrderTests.layOut(activity, R.id.pull_refresh_list);
            return ways.getAdapter().getItemCount() > 0 && ways.getChildCount() > 0;
        });
        assertEquals(contacts, text(activity, R.id.book_recevier_tv));
    }

    private static android.view.View dispatchItem(MyOrderConfirmActivity activity, int index) {
        // Idling the main looper runs posted updates, and layout creates the item views before one
        // is looked up by position, since an item that is not laid out gives null.
        shadowOf(Looper.getMainLooper()).idle();
        OrderTests.layOut(activity, R.id.pull_refresh_list);
        RecyclerView ways = (RecyclerView) activity.findViewById(R.id.rv_dispatch);
        return ways.getLayoutManager().findViewByPosition(index);
    }

    /**
     * Reads the total shown, formatted as in ¥86.00.
     */
    private static String amount(MyOrderConfirmActivity activity) {
        return text(activity, R.id.tv_order_amount);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

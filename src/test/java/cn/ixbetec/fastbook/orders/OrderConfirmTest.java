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
import cn.ixbetec.fastbook.views.dialog.SelectPayWayDialog;

import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "Order confirmation": books and price; the address brings the delivery ways; the total
 * follows the way, the points and a coupon; a coupon code is checked on the server; a PV code
 * replaces points and coupons; refusals; submitting and paying.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Test
    public void totalFollowsWayPointsCouponAndCode() throws Exception {
        OrderTests.signIn("confirm-price", 2000);
        String orderId = OrderTests.newOrder("毕业季", 2);  // 2 x 38 = 76
        OrderTests.coupon("LIST0001", 1, 10f, 50f, 0);
        OrderTests.coupon("LIST0002", 1, 10f, 100f, 0);  // over the threshold: not offered
        OrderTests.coupon("CODE2024", 2, 5f, 0f, 0).remove("memberId");  // a code anyone may use
        MyOrderConfirmActivity activity = open(orderId);
        assertEquals("毕业季", text(activity, R.id.tv_book_title));
        assertEquals("¥86.00", amount(activity));  // books + the first way's 10

        chooseAddress(activity, "王五");
        click(dispatchItem(activity, 1));  // 顺丰, 20
        assertEquals("¥96.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_point));  // 2000 points = 20 yuan
        assertEquals("2000", ((EditText) activity.findViewById(R.id.et_exchange_points)).getText().toString());
        assertEquals("¥76.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_coupons));
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_use_coupon);
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals(2, spinner.getAdapter().getCount());  // "不选择印书券" + the one usable coupon
        spinner.setSelection(1);
        OrderTests.layOut(activity, R.id.pull_refresh_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥66.00", amount(activity));

        click(activity.findViewById(R.id.cb_use_coupon_codes));
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_use_coupons)).isChecked());
        EditText code = (EditText) activity.findViewById(R.id.et_use_coupon_codes);
        code.setText("NOSUCH99");
        waitFor(() -> "优惠码无效".equals(text(activity, R.id.tv_use_coupon_codes)));
        code.setText("CODE2024");
        waitFor(() -> "¥5.0".equals(text(activity, R.id.tv_use_coupon_codes)));
        assertEquals("¥71.00", amount(activity));
    }

    @Test
    public void refusesWithoutAddressOrTermsThenSubmitsAndAlipayLeavesItUnpaid() throws Exception {
        OrderTests.signIn("confirm-submit", 0);
        String orderId = OrderTests.newOrder("婚礼", 1);
        MyOrderConfirmActivity activity = open(orderId);

        click(activity.findViewById(R.id.btn_submit_order));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(activity, "赵六");
        click(activity.findViewById(R.id.btn_submit_order));
        assertEquals("请阅读并同意服务条款", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.cb_agree_service));
        click(activity.findViewById(R.id.btn_submit_order));
        waitFor(() -> OrderTests.dialog(activity, "dialog") != null);
        Map<String, Object> order = OrderTests.order(orderId);
        assertEquals(true, order.get("submitted"));
        assertEquals(48f, order.get("orderPrice"));  // 38 + 10

        SelectPayWayDialog payWay = (SelectPayWayDialog) OrderTests.dialog(activity, "dialog");
        click(payWay.getView().findViewById(R.id.ll_pay_alipay));
        waitFor(activity::isFinishing);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailCartActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
        assertEquals(99, OrderTests.order(orderId).get("orderStatus"));
    }

    @Test
    public void pickUpPvCodeReplacesPointsAndCouponsAndAFreeOrderIsSettled() throws Exception {
        OrderTests.signIn("confirm-free", 5000);
        String orderId = OrderTests.newOrder("全家福", 1);
        Map<String, Object> pv = OrderTests.coupon("PVFREE01", 5, 100f, 0f, 3);
        pv.remove("memberId");
        MyOrderConfirmActivity activity = open(orderId);
        chooseAddress(activity, "孙七");
        click(activity.findViewById(R.id.cb_use_point));

        click(activity.findViewById(R.id.rl_pv_code));
        Intent pvIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PVCodeActivity.class.getName(), pvIntent.getComponent().getClassName());
        CouponItem coupon = new Gson().fromJson(new Gson().toJson(pv), CouponItem.class);
        shadowOf(activity).receiveResult(pvIntent, Activity.RESULT_OK, new Intent().putExtra("couponItem", coupon));
        OrderTests.layOut(activity, R.id.pull_refresh_list);

        assertFalse(((CheckBox) activity.findViewById(R.id.cb_use_point)).isChecked());
        assertFalse(activity.findViewById(R.id.cb_use_point).isEnabled());
        assertFalse(activity.findViewById(R.id.cb_use_coupons).isEnabled());
        assertEquals("到厅自取", ((TextView) dispatchItem(activity, 0).findViewById(R.id.tv_dispatch_name)).getText().toString());
        assertEquals("¥0.00", amount(activity));

        click(activity.findViewById(R.id.cb_agree_service));
        click(activity.findViewById(R.id.btn_submit_order));
        waitFor(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals(orderId, text(paid, R.id.tv_pay_order_no));
        assertEquals("¥0.00", text(paid, R.id.tv_pay_price));
        assertEquals("已付款", text(paid, R.id.tv_pay_order_status));
        assertEquals(0, OrderTests.order(orderId).get("orderStatus"));
        assertEquals(5000, OrderTests.server().store.users.get("confirm-free-account").get("points"));
        assertTrue((Boolean) pv.get("used"));
    }

    private static MyOrderConfirmActivity open(String orderId) throws Exception {
        MyOrderConfirmActivity.launched = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderConfirmActivity.class).putExtra("orderId", orderId);
        MyOrderConfirmActivity activity = Robolectric.buildActivity(MyOrderConfirmActivity.class, intent).setup().get();
        waitFor(() -> OrderTests.layOut(activity, R.id.pull_refresh_list).getChildCount() > 2);
        return activity;
    }

    /** What SelectAddressActivity hands back when an address is chosen. */
    private static void chooseAddress(MyOrderConfirmActivity activity, String contacts) throws Exception {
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
        EventBus.getDefault().post(new AddressItemHolder(item, 1));
        waitFor(() -> {
            RecyclerView ways = (RecyclerView) activity.findViewById(R.id.rv_dispatch);
            OrderTests.layOut(activity, R.id.pull_refresh_list);
            return ways.getAdapter().getItemCount() > 0 && ways.getChildCount() > 0;
        });
        assertEquals(contacts, text(activity, R.id.book_recevier_tv));
    }

    private static android.view.View dispatchItem(MyOrderConfirmActivity activity, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        OrderTests.layOut(activity, R.id.pull_refresh_list);
        RecyclerView ways = (RecyclerView) activity.findViewById(R.id.rv_dispatch);
        return ways.getLayoutManager().findViewByPosition(index);
    }

    private static String amount(MyOrderConfirmActivity activity) {
        return text(activity, R.id.tv_order_amount);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

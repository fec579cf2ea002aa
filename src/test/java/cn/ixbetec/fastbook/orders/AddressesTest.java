/*
 * Drives the address flow end to end through real screens on Robolectric. The confirmation screen
 * opens the address picker, whose add button and long-press menu open the add form, and the
 * picker's list is read back as text rows. openForm builds the form from the intent the picker
 * recorded, fill saves through the region check, and menu and row reach a list child by its index.
 * Server state is checked through OrderTests.server(), and one route is taken offline to make a
 * delete fail.
 */
package cn.ixbetec.fastbook.orders;

import static cn.ixbetec.fastbook.orders.OrderTests.click;
import static cn.ixbetec.fastbook.orders.OrderTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.AddressAddActivity;
import cn.ixbetec.fastbook.activities.MyOrderConfirmActivity;
import cn.ixbetec.fastbook.activities.SelectAddressActivity;
import cn.ixbetec.fastbook.activities.SelectRegionActivity;
import cn.ixbetec.fastbook.views.dialog.PopBottomDialog;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job "Addresses": add two (an empty field is refused), list, edit, delete; the chosen one goes to confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    @Test
    public void addListEditDeleteAndChoose() throws Exception {
        OrderTests.seedDistricts();
        OrderTests.signIn("address-user", 0);
        String orderId = OrderTests.newOrder("地址之书", 1);
        // The static launched flag is cleared before the screen is built, since static state
        // outlives one activity and one test.
        MyOrderConfirmActivity.launched = false;
        MyOrderConfirmActivity confirm = Robolectric.buildActivity(MyOrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderConfirmActivity.class).putExtra("orderId", orderId)).setup().get();
        // More than two laid-out children is taken as the order having loaded, so the add-address
        // row can now be clicked.
        waitFor(() -> OrderTests.layOut(confirm, R.id.pull_refresh_list).getChildCount() > 2);
        click(confirm.findViewById(R.id.book_delivery_address_add_rl));
        // Robolectric does not start activities itself, so the picker is built from the intent
        // that the confirmation screen recorded.
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();

        AddressAddActivity add = openForm(select, () -> click(select.findViewById(R.id.fb_something)));
        // The empty form is refused before the region check, so the first toast is the one about
        // the receiver.
        click(add.findViewById(R.id.btn_address_save));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        fill(add, "张三", "13800000001", "科技园1号");
        // The list refills after the form closes, and waitFor polls until the new row shows.
        waitFor(() -> rows(select).size() == 1);
        add = openForm(select, () -> click(select.findViewById(R.id.fb_something)));
        fill(add, "李四", "13800000002", "科技园2号");
        waitFor(() -> rows(select).size() == 2);
        // Each row reads as the name, a space, then the region text joined to the street, in the
        // order the addresses were added.
        assertEquals("[张三 广东省深圳市南山区科技园1号, 李四 广东省深圳市南山区科技园2号]", rows(select).toString());

        // edit the first from its long-press menu
        add = openForm(select, () -> menu(select, 0, R.id.tv_pop_edit));
        assertEquals("张三", ((EditText) add.findViewById(R.id.et_contacts)).getText().toString());
        ((EditText) add.findViewById(R.id.et_contacts)).setText("张三丰");
        click(add.findViewById(R.id.btn_address_save));
        // Saving the edit closes the form, and the first row then shows the new name.
        waitFor(add::isFinishing);
        waitFor(() -> rows(select).get(0).startsWith("张三丰 "));

        // delete the second; with no connection it stays and the error shows
        OrderTests.server().offline.add("cartM/delAddress");
        try {
            menu(select, 1, R.id.tv_pop_delete);
            waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            OrderTests.server().offline.remove("cartM/delAddress");
        }
        // The failed delete leaves both rows in place.
        assertEquals(2, rows(select).size());
        menu(select, 1, R.id.tv_pop_delete);
        waitFor(() -> rows(select).size() == 1);
        // Besides the screen, the server store must hold exactly one address for this member after
        // the delete.
        assertEquals(1, OrderTests.server().store.addresses.stream().filter(a -> "address-user".equals(a.get("memberId"))).count());

        // choosing one hands it to the order confirmation
        click(row(select, 0));
        assertTrue(select.isFinishing());
        assertEquals("张三丰", ((TextView) confirm.findViewById(R.id.book_recevier_tv)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) confirm.findViewById(R.id.book_receiver_address_tv)).getText().toString());
    }

    /**
     * Runs the action that should open the form, checks that the recorded intent targets
     * AddressAddActivity, and builds the form from that intent, so adding and editing share one
     * path.
     */
    private static AddressAddActivity openForm(Activity select, Runnable action) {
        action.run();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
    }

    /** Fills the form (the region through the region picker's answer) and saves it. */
    private static void fill(AddressAddActivity add, String contacts, String phone, String street) throws Exception {
        ((EditText) add.findViewById(R.id.et_contacts)).setText(contacts);
        ((EditText) add.findViewById(R.id.et_contacts_phone)).setText(phone);
        // Contact and phone alone are not enough: the save is refused because no region is set.
        click(add.findViewById(R.id.btn_address_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_address_region));
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SelectRegionActivity.class.getName(), picker.getComponent().getClassName());
        // The region picker is not run; its answer, a region text with a leading space, is
        // delivered directly as a RESULT_OK result.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", " 广东省 深圳市 南山区"));
        ((EditText) add.findViewById(R.id.et_address_detail)).setText(street);
        click(add.findViewById(R.id.btn_address_save));
        waitFor(add::isFinishing);
        // The last stored address is the one just saved, and its area must equal the code that the
        // handed-back region text resolves to.
        Map<String, Object> saved = OrderTests.server().store.addresses.get(OrderTests.server().store.addresses.size() - 1);
        assertEquals("440305", saved.get("area"));
    }

    /**
     * Opens a row's long-press menu, the PopBottomDialog found under the tag dialog, and taps the
     * given action in it.
     */
    private static void menu(SelectAddressActivity select, int position, int actionId) {
        row(select, position).performLongClick();
        PopBottomDialog dialog = (PopBottomDialog) OrderTests.dialog(select, "dialog");
        click(dialog.getView().findViewById(actionId));
    }

    /**
     * Uses the child index as the position, which only holds while every row is laid out, as it is
     * with the one or two rows here.
     */
    private static android.view.View row(SelectAddressActivity select, int position) {
        RecyclerView rv = OrderTests.layOut(select, R.id.rv_content);
        return rv.getChildAt(position).findViewById(R.id.ll_root);
    }

    /**
     * Lays the list out first so its children match the adapter, then reads each child as name
     * plus space plus address.
     */
    private static List<String> rows(SelectAddressActivity select) {
        RecyclerView rv = OrderTests.layOut(select, R.id.rv_content);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.receiver_name_tv)).getText() + " "
                    + ((TextView) rv.getChildAt(i).findViewById(R.id.receiver_address_tv)).getText());
        }
        return rows;
    }
}

/*
 * Checks the signed-in member's orders list against orders created on the server: paging by
 * scrolling, restarting by pull to refresh, and the intent a row's click starts. A second test
 * checks that the empty state's button closes the screen. Members are switched with signIn, and
 * the list shows the member signed in last.
 */
package cn.ixbetec.fastbook.orders;

import static cn.ixbetec.fastbook.orders.OrderTests.click;
import static cn.ixbetec.fastbook.orders.OrderTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.MyOrderActivity;
import cn.ixbetec.fastbook.activities.OrderDetailCartActivity;
import cn.ixbetec.fastbook.views.TFStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job "My orders": the signed-in user's orders page by page; the empty state; a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void listsOrdersPageByPageAndOpensTheDetail() throws Exception {
        OrderTests.signIn("orders-list", 0);
        String first = null;
        // Twenty-one orders make one full page of 20 plus one more, and first keeps the id of the
        // earliest one created.
        for (int i = 0; i < 21; i++) {
            String id = OrderTests.newOrder("书" + i, 1);
            first = first == null ? id : first;
        }
        // Another member's order must not be listed, so the counts below stay at 20 and 21, never
        // 22.
        OrderTests.signIn("orders-other", 0);
        OrderTests.newOrder("别人的书", 1);
        OrderTests.signIn("orders-list", 0);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_refresh_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // scrolling to the end loads page 2, the last one, with the oldest order
        OrderTests.layOut(activity, R.id.pull_refresh_list, 800).scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // pull to refresh starts again from page 1
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.findViewById(R.id.ptr_layout), "mListener");
        refresh.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling back to the top first means the next scroll again reaches the end and loads
        // page 2.
        list.scrollToPosition(0);
        OrderTests.layOut(activity, R.id.pull_refresh_list, 800).scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // The earliest order sits at position 20, the last one, so the list runs newest first.
        list.scrollToPosition(20);
        OrderTests.layOut(activity, R.id.pull_refresh_list, 800);
        View last = list.getLayoutManager().findViewByPosition(20);
        assertEquals(first, ((TextView) last.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("待付款", ((TextView) last.findViewById(R.id.tv_order_status)).getText().toString());
        click(last);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailCartActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("orderId"));
        // The row passes on its id and its status, 99, which this list shows as the unpaid label.
        assertEquals(99, detail.getIntExtra("orderStatus", -1));
    }

    @Test
    public void noOrdersShowsTheEmptyStateWhoseButtonCloses() throws Exception {
        OrderTests.signIn("orders-none", 0);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TFStateView state = (TFStateView) activity.findViewById(R.id.stateView);
        // The empty state is known to be showing once the retry button's text changes to the close
        // label.
        waitFor(() -> "关闭".contentEquals(state.getRetryButton().getText()));
        assertTrue(state.getTitleTextView().getText().toString().startsWith("您还没有订单"));
        click(state.getRetryButton());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the PV code screen through three submissions against coupons placed in the BackendServer
 * store: an empty field, a code that exists only as an ordinary coupon, and a code stored with
 * personType 5. Only the last is expected to finish the activity with RESULT_OK and a serialized
 * CouponItem under "couponItem". The first two must leave the screen open with a toast.
 */
package cn.ixbetec.fastbook.orders;

import static cn.ixbetec.fastbook.orders.OrderTests.click;
import static cn.ixbetec.fastbook.orders.OrderTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.PVCodeActivity;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job "PV code": a valid code goes back to the caller; an unknown or empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PVCodeTest {

    @Test
    public void validCodeReturnsTheCouponOthersAreRefused() throws Exception {
        OrderTests.signIn("pv-user", 0);
        // The two coupons differ only in code and personType, so the personType 5 asserted at the
        // end can only come from the PV coupon.
        OrderTests.coupon("PV20240001", 5, 30f, 0f, 0);
        OrderTests.coupon("COUPON0001", 1, 30f, 0f, 0);
        PVCodeActivity activity = Robolectric.buildActivity(PVCodeActivity.class).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.et_pv_code);

        // No text is set yet, and the toast is read straight after the click, so the empty check
        // is expected to need no server round trip.
        click(activity.findViewById(R.id.btn_pv_code_ok));
        assertEquals("请输入PV码", ShadowToast.getTextOfLatestToast());

        // a coupon code that is not a PV code is unknown here
        code.setText("COUPON0001");
        click(activity.findViewById(R.id.btn_pv_code_ok));
        // A wait rather than an assert, because this answer depends on a server lookup whose toast
        // appears only after the looper runs the response.
        waitFor(() -> "PV码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        code.setText("PV20240001");
        click(activity.findViewById(R.id.btn_pv_code_ok));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CouponItem coupon = (CouponItem) shadowOf(activity).getResultIntent().getSerializableExtra("couponItem");
        assertEquals("PV20240001", coupon.getCouponCode());
        assertEquals(5, coupon.getPersonType());
    }
}

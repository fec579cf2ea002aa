/*
 * start() packs the order fields into the intent. onCreate reads them once and shows them; the
 * screen keeps no other state.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.utils.CommonUtils;

/**
 * 支付成功: shows the paid order (number, amount paid, status, summary).
 */
public class PaySuccessActivity extends BaseAppCompatActivity {

    /**
     * payPrice is stored as a float extra, so it must be read back with getFloatExtra to be found.
     */
    public static void start(Context context, String orderId, float payPrice, int orderStatus, String orderSummary) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("orderSummary", orderSummary);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing price shows as 0 in the total_price format, and a missing status is 0 before
        // it is mapped to text by CommonUtils.getOrderStatusText.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_pay_order_no)).setText(intent.getStringExtra("orderId"));
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getString(R.string.total_price, intent.getFloatExtra("payPrice", 0f)));
        ((TextView) findViewById(R.id.tv_pay_order_status)).setText(CommonUtils.getOrderStatusText(intent.getIntExtra("orderStatus", 0)));
        ((TextView) findViewById(R.id.tv_pay_summary)).setText(intent.getStringExtra("orderSummary"));
    }

    /**
     * Closing the screen returns to the one below it in the stack.
     */
    public void clickDone(View view) {
        finish();
    }
}

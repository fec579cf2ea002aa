/*
 * Lets the user type in or receive a coupon code, checks it with the server and returns the
 * resulting CouponItem to the caller. start() launches the screen for a result. clickOK and an
 * incoming LabelHolder event both lead to checkCoupon, whose success handler sets RESULT_OK with
 * the coupon in the "couponItem" extra and finishes.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;
import cn.ixbetec.fastbook.api.response.CouponCheckResponse;
import cn.ixbetec.fastbook.api.wrappers.LabelHolder;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;

import org.greenrobot.eventbus.Subscribe;

public class PVCodeActivity extends BaseAppCompatActivity implements ActivityCallback {
    @Bind(R.id.et_pv_code)
    EditText etPvCode;
    private PlainLoadingDialog progressDialog;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The context is cast to Activity, so callers must pass one; the result returns to its
     * onActivityResult with the given request code.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, PVCodeActivity.class);
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pv_code);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The loading dialog is created on first use and reused for later checks.
     */
    private void checkCoupon(String couponId) {
        if (progressDialog == null) {
            progressDialog = new PlainLoadingDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
        // Scheduling comes from RxSchedulers.applySchedulers; both the success and the error
        // handler dismiss the dialog.
        addSubscription(apiService.checkCouponForPersonType(couponId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCouponChecked, this::onCouponError));
    }

    void onCouponChecked(CouponCheckResponse resp) {
        progressDialog.dismiss();
        // The screen closes only when the response succeeds and carries a coupon; otherwise the
        // server's message is shown and the user can try again.
        if (resp.success() && resp.getCouponDto() != null) {
            CouponItem couponItem = resp.getCouponDto();
            Intent intent = new Intent();
            intent.putExtra("couponItem", couponItem);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, resp.info, Toast.LENGTH_LONG).show();
        }
    }

    void onCouponError(Throwable throwable) {
        progressDialog.dismiss();
        Toast.makeText(this, R.string.state_error_network, Toast.LENGTH_LONG).show();
    }

    public void clickScanner(View v) {

    }

    public void clickOK(View v) {
        String couponId = etPvCode.getText().toString();
        // TextUtils.isEmpty rejects both null and empty text; whitespace-only input is sent as
        // typed.
        if (!TextUtils.isEmpty(couponId)) {
            checkCoupon(couponId);
        } else {
            Toast.makeText(this, getString(R.string.please_input_pv_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onEvent(LabelHolder labelHolder) {
        // A non-empty label fills the input and is checked at once, without waiting for the OK
        // button.
        if (labelHolder != null && !TextUtils.isEmpty(labelHolder.text)) {
            etPvCode.setText(labelHolder.text);
            checkCoupon(labelHolder.text);
        }
    }
}

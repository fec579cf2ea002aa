/*
 * Password recovery screen that checks a mobile number or email with a verification code before
 * going on to set a new password. A code request registers an SMS receiver and calls
 * requestVeriCode. On success, the code field and the submit button are enabled and a 60-second
 * countdown starts, which re-enables the request button when it ends. Codes posted as
 * StringWrapper events fill the code field. Submitting calls register and, if the server accepts,
 * opens SetPassActivity with the entered contact.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixbetec.common.a.PhoneNumberValidator;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.wrappers.StringWrapper;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.managers.receivers.SmsReceiver;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class ForgetPassActivity extends BaseAppCompatActivity implements ActivityCallback {
    @Bind(R.id.register_mobile)
    EditText registerMobile;
    @Bind(R.id.register_verification_code)
    EditText registerVerificationCode;
    @Bind(R.id.register_get_verification_code)
    TextView registerGetVerificationCode;
    @Bind(R.id.register_submit)
    Button registerSubmit;

    /**
     * Null until the first code request; registerSmsReceiver and onDestroy both rely on that.
     */
    private SmsReceiver smsReceiver;
    /**
     * Kept so that onCountdownTick can stop its own interval once the countdown ends.
     */
    Subscription countdownSubscription;
    /**
     * The button label shows countdownSeconds minus the current tick.
     */
    private final int countdownSeconds = 60;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public ForgetPassActivity() {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPassActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Accepts either a mobile number or an email. The button is disabled as soon as the request is
     * sent and is only re-enabled by onSendCodeResponse, onSendCodeError or the countdown.
     */
    @OnClick(R.id.register_get_verification_code)
    public void clickGetVerificationCode() {
        String phone = registerMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请检查输入");
        } else if (PhoneNumberValidator.isMobile(phone) || PhoneNumberValidator.isEmail(phone)) {
            // The receiver is registered before the request is sent, and registerSmsReceiver makes
            // repeated requests reuse it.
            registerSmsReceiver();
            addSubscription(apiService.requestVeriCode(phone)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onSendCodeResponse,
                            this::onSendCodeError));

            registerGetVerificationCode.setClickable(false);
            registerGetVerificationCode.setEnabled(false);
        } else {
            showToast("请检查输入");
        }
    }

    /**
     * On success, the countdown starts and the code field and submit button become usable. On a
     * refusal, the server's info is shown and the request button becomes active again.
     */
    void onSendCodeResponse(BaseResponse baseResponse) {
        if (baseResponse.success()) {
            startCountdown();
            registerVerificationCode.setEnabled(true);
            registerSubmit.setEnabled(true);
            showToast("验证码已发送");
        } else {
            showToast(baseResponse.info);
            registerGetVerificationCode.setClickable(true);
            registerGetVerificationCode.setEnabled(true);
        }
    }

    void onSendCodeError(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
        registerGetVerificationCode.setClickable(true);
        registerGetVerificationCode.setEnabled(true);
    }

    @OnClick(R.id.register_submit)
    public void clickToNext() {
        // The contact is checked again here because it may have been edited after the code was
        // sent.
        String phone = registerMobile.getText().toString().trim();
        String verificationCode = registerVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !(PhoneNumberValidator.isMobile(phone) || PhoneNumberValidator.isEmail(phone))) {
            Toast.makeText(this, R.string.mobile_email_error_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, R.string.please_input_verfication_code, Toast.LENGTH_SHORT).show();
        } else {
            // The lambda captures phone so that onVerifyResponse can hand it to SetPassActivity.
            addSubscription(apiService.register(phone, verificationCode, "1")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> onVerifyResponse(phone, response),
                            this::onVerifyError));
        }
    }

    /**
     * The activity stays open behind SetPassActivity; on failure the server's info is shown for
     * the long toast duration.
     */
    final void onVerifyResponse(final String phone, BaseResponse baseResponse) {
        if (baseResponse.success()) {
            SetPassActivity.start(this, phone);
        } else {
            Toast.makeText(this, baseResponse.info, Toast.LENGTH_LONG).show();
        }
    }

    final void onVerifyError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void registerSmsReceiver() {
        // One receiver serves every code request; onDestroy unregisters it.
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // At priority 1000 this receiver is offered the ordered SMS broadcast ahead of
        // lower-priority receivers.
        intentFilter.setPriority(1000);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * Writes the text of each StringWrapper event into the code field.
     */
    @Subscribe
    public void onEvent(StringWrapper stringWrapper) {
        registerVerificationCode.setText(stringWrapper.text);
    }

    /**
     * The interval emits 0, 1, 2 and so on, once per second, starting one second after
     * subscription.
     */
    private void startCountdown() {
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCountdownTick);
        addSubscription(countdownSubscription);
    }

    /**
     * Tick 0 shows 60 and tick 59 shows 1. Tick 60 is the first above 59, so it restores the
     * button's background and text, makes it clickable and unsubscribes. The countdown therefore
     * lasts 61 ticks.
     */
    void onCountdownTick(Long aLong) {
        if (aLong > 59) {
            registerGetVerificationCode.setClickable(true);
            registerGetVerificationCode.setEnabled(true);
            registerGetVerificationCode.setBackgroundResource(R.drawable.selector_common_red_2);
            registerGetVerificationCode.setText(R.string.get_verification_code);
            if (!countdownSubscription.isUnsubscribed()) {
                countdownSubscription.unsubscribe();
            }
        } else {
            registerGetVerificationCode.setBackgroundResource(R.drawable.bg_getcode_back);
            registerGetVerificationCode.setText(String.format(getString(R.string.resend), countdownSeconds - aLong));
        }
        System.out.println(aLong);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Guarded because the receiver exists only if a code was requested.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}

/*
 * Runs the sign-up screen: the user asks for an SMS code for a mobile number, enters the code and
 * a password twice, and submits. A code request registers an SMS receiver and, once the server
 * accepts it, starts a per-second countdown that relabels the request button and re-enables it
 * after 60 ticks. Submitting chains two server calls, register then setPassword, behind a loading
 * dialog; success saves the user, stores the number as the account and hands over to the login
 * screen. Every subscription goes through addSubscription, and onDestroy unbinds the views and
 * drops the SMS receiver.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.PhoneNumberValidator;
import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.response.SetPasswordResponse;
import cn.ixbetec.fastbook.api.wrappers.StringWrapper;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.managers.receivers.SmsReceiver;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseAppCompatActivity
    implements ActivityCallback {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.mobile) EditText registerMobile;
  @Bind(R.id.register_verification_code) EditText registerVerificationCode;
  @Bind(R.id.register_get_verification_code) TextView registerGetVerificationCode;
  @Bind(R.id.new_pass) EditText newPass;
  @Bind(R.id.sure_password) EditText surePassword;
  @Bind(R.id.login_submit) Button loginSubmit;

  /**
   * Holds only the countdown subscription; clickToNext declares a local variable of the same name
   * for its submit chain.
   */
  Subscription subscription;
  /**
   * Countdown length in seconds. startCountdown takes one tick more than this, so the last tick
   * (value 60) restores the button.
   */
  private final int codeCountdownSeconds = 60;
  private SmsReceiver smsReceiver;

  public static void start(Context context) {
    Intent intent = new Intent(context, RegisterActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_register);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Validates the number, then requests a code. The button stays disabled until the response
   * re-enables it on failure, the request fails or the countdown ends.
   */
  public void clickGetVerificationCode(View view) {
    String number = registerMobile.getText().toString().trim();
    if (TextUtils.isEmpty(number) || !PhoneNumberValidator.isMobile(number)) {
      showToast("请检查输入");
      return;
    }

    // The receiver is registered before the request goes out; later taps return early inside
    // registerSmsReceiver, so only one receiver exists.
    registerSmsReceiver();

    addSubscription(apiService.requestVeriCode(number)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(this::onVerificationCodeResponse, this::onVerificationCodeError));

    registerGetVerificationCode.setClickable(false);
    registerGetVerificationCode.setEnabled(false);
  }

  /**
   * Submit is enabled only here, after the server has accepted the request. On a refusal, the
   * server's info text is shown and the request button is freed for another try.
   */
  void onVerificationCodeResponse(BaseResponse response) {
    if (response.success()) {

      startCountdown();

      loginSubmit.setEnabled(true);
      showToast("验证码已发送");
    } else {
      showToast(response.info);

      registerGetVerificationCode.setClickable(true);
      registerGetVerificationCode.setEnabled(true);
    }
  }

  /**
   * Every transport failure is reported as a timeout, whatever the error, and the button is freed
   * so the user can retry.
   */
  void onVerificationCodeError(Throwable err) {
    showToastRes(R.string.state_error_timeout);

    registerGetVerificationCode.setClickable(true);
    registerGetVerificationCode.setEnabled(true);
  }

  /**
   * The checks run in this order: number, code, passwords. The first failure shows a toast and
   * returns before any dialog or network call.
   */
  public void clickToNext(View view) {
    final String pass = newPass.getText().toString().trim();
    final String confirmPassword = surePassword.getText().toString().trim();
    final String number = registerMobile.getText().toString().trim();

    if (TextUtils.isEmpty(number) || !PhoneNumberValidator.isMobile(number)) {
      showToastRes(R.string.mobile_error_toast);
      return;
    }

    String verificationCode = registerVerificationCode.getText().toString().trim();

    if (TextUtils.isEmpty(verificationCode)) {
      showToastRes(R.string.please_input_verfication_code);
      return;
    }

    if (!checkPasswords(pass, confirmPassword)) {
      showToast("请检查输入");
      return;
    }

    final LoadingDialog dialog = LoadingDialog.newInstance();
    dialog.setMessage("正在提交...");
    dialog.show(getSupportFragmentManager(), "");
    Subscription subscription = apiService.register(number, verificationCode, "2")
        .compose(RxSchedulers.applySchedulers())
        .filter(new Func1<BaseResponse, Boolean>() {
          @Override public Boolean call(BaseResponse response) {
            if (!response.success()) {
              showToast(response.info);
            }
            return response.success();
          }
        })
        .observeOn(Schedulers.io())
        .flatMap(new Func1<BaseResponse, Observable<SetPasswordResponse>>() {
          @Override public Observable<SetPasswordResponse> call(BaseResponse response) {
            return apiService.setPassword(number,
                Uri.encode(new Encoder().encode(pass.getBytes())));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(dialog::dismiss)
        .subscribe(new Action1<SetPasswordResponse>() {
          @Override public void call(SetPasswordResponse response) {
            if (response == null) {
              showToastRes(R.string.state_error_timeout);
              return;
            }

            if (response.success()) {
              showToast(response.info);

              // 注册成功保存登录信息
              UserPrefs.saveUser(response.getUserInfo());
              UserPrefs.setAccount(number);
              // Closes this screen and passes the registered number to
              // LoginActivity.startWithPhone.
              finish();
              LoginActivity.startWithPhone(RegisterActivity.this, number);
            } else {
              showToast(response.info);
            }
          }
        }, this::onSubmitError);

    addSubscription(subscription);
  }

  /**
   * Covers errors from either network call; the message is logged and a timeout toast is shown.
   */
  void onSubmitError(Throwable error) {
    Log.d(tag, "clickToNext: " + error.getMessage());
    showToastRes(R.string.state_error_timeout);
  }

  private void startCountdown() {
    // interval emits 0, 1, 2, … once a second; take(codeCountdownSeconds + 1) ends the stream
    // after the value 60, which is the tick updateCountdown uses to restore the button.
    subscription = Observable.interval(1, TimeUnit.SECONDS)
        .take(codeCountdownSeconds + 1)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(this::updateCountdown, this::onCountdownError);

    addSubscription(subscription);
  }

  void updateCountdown(Long progress) {
    if (progress == codeCountdownSeconds) {
      registerGetVerificationCode.setClickable(true);
      registerGetVerificationCode.setEnabled(true);
      registerGetVerificationCode.setBackgroundResource(R.drawable.selector_common_red_2);
      registerGetVerificationCode.setText(R.string.get_verification_code);
    } else {
      registerGetVerificationCode.setBackgroundResource(R.drawable.bg_getcode_back);
      // The remaining seconds are 60 minus the tick: tick 0 shows 60 and tick 59 shows 1.
      registerGetVerificationCode.setText(
          String.format(getString(R.string.resend), codeCountdownSeconds - progress));
    }
  }

  final void onCountdownError(Throwable err) {
    // Only logs the error; the button state is left as it is.
    Log.d(tag, "startTime: ");
  }

  /**
   * 检查密码
   */
  private boolean checkPasswords(String pass, String confirmPassword) {

    // The result is true only when both fields are filled, pass is 6 to 16 characters inclusive
    // after trimming, and the two values match. Each failing case shows its own toast and is
    // checked in that order; for example, a 5-character pass fails on length before any match
    // check.
    boolean isOk = false;

    if (TextUtils.isEmpty(pass)) {
      showToastRes(R.string.please_input_password);
    } else if (TextUtils.isEmpty(confirmPassword)) {
      showToastRes(R.string.please_sure_password);
    } else if (pass.length() < 6 || pass.length() > 16) {
      showToastRes(R.string.password_length_error);
    } else if (!pass.equals(confirmPassword)) {
      showToastRes(R.string.password_submit_error);
    } else {
      isOk = true;
    }
    return isOk;
  }

  // 接收短信广播
  private void registerSmsReceiver() {
    // One receiver serves every code request; onDestroy unregisters it.
    if (smsReceiver != null) {
      return;
    }
    smsReceiver = new SmsReceiver();
    IntentFilter filter = new IntentFilter();
    // Priority 1000 places this receiver ahead of lower-priority receivers of the ordered SMS
    // broadcast.
    filter.setPriority(1000);
    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
    registerReceiver(smsReceiver, filter);
  }

  @Subscribe public void onEvent(StringWrapper holder) {
    // Copies the event's text straight into the code field, replacing anything already typed.
    registerVerificationCode.setText(holder.text);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);

    // The null check is needed because the receiver exists only after a code was requested, and
    // unregistering a receiver that was never registered throws.
    if (smsReceiver != null) {
      unregisterReceiver(smsReceiver);
    }
  }
}

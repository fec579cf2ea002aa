/*
 * Sets a password for the mobile number passed in the launch intent, then signs the user in. The
 * submit handler validates both inputs, encodes the trimmed password and sends it with the mobile
 * number through the API service. On a successful response the returned user and the account are
 * saved to preferences, and the main screen replaces this one. The request subscription is
 * registered with the base activity through addSubscription.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.response.SetPasswordResponse;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

/**
 * 设置密码
 */
public class SetPassActivity extends BaseAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.new_pass)
    EditText newPass;
    @Bind(R.id.sure_password)
    EditText surePassword;
    @Bind(R.id.login_submit)
    Button loginSubmit;
    /**
     * Stays null when the activity is started without the "mobile" extra, and is then passed to
     * setPassword as null.
     */
    private String mobile;

    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, SetPassActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpass);

        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        }
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The password bytes are encoded by Encoder, and the result is URL-escaped with Uri.encode
     * before it is sent. When validation fails, the specific toast from validatePassword is
     * followed by this general one.
     */
    public void clickLoginSubmit(View view) {
        boolean result = validatePassword();
        if (!result) {
            showToast("请检查输入");
            return;
        }

        String pass = newPass.getText().toString().trim();
        addSubscription(apiService.setPassword(mobile, Uri.encode(new Encoder().encode(pass.getBytes())))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::handleSetPasswordResponse, this::handleError));
    }

    /**
     * The server's info text is shown whatever the outcome; only a successful response stores the
     * user and navigates away.
     */
    void handleSetPasswordResponse(SetPasswordResponse setPasswordResponse) {
        showToast(setPasswordResponse.info);
        if (setPasswordResponse.success()) {
            UserPrefs.saveUser(setPasswordResponse.getUserInfo());
            UserPrefs.setAccount(mobile);
            MainActivity.start(this);
            finish();
        }
    }

    /**
     * Every failure is reported with the same timeout message, whatever its cause.
     */
    void handleError(Throwable t) {
        showToastRes(R.string.state_error_timeout);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty password,
     * empty confirmation, trimmed length outside 6 to 16 characters, then mismatch. For example, a
     * 5-character password fails on length even when both fields match.
     */
    private boolean validatePassword() {
        boolean result = false;
        String newPassword = newPass.getText().toString().trim();
        String surePass = surePassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(surePass)) {
            Toast.makeText(this, R.string.please_sure_password, Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() >= 6 && newPassword.length() <= 16) {
            if (!newPassword.equals(surePass))
                Toast.makeText(this, R.string.password_submit_error, Toast.LENGTH_SHORT).show();
            else
                result = true;
        } else
            Toast.makeText(this, R.string.password_length_error, Toast.LENGTH_SHORT).show();
        return result;
    }
}

/*
 * Lets the user change their password. clickToNext validates the three fields, shows a progress
 * dialog and sends both passwords to apiService.modifyPassword, each run through Encoder and then
 * URI-encoded. onPasswordSet receives the response, shows the server's message and closes the
 * screen on success. Any error goes to handleError instead, and both callbacks dismiss the shared
 * dialog.
 */
package cn.ixbetec.fastbook.activities;

import android.app.ProgressDialog;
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
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

public class ModifyActivity extends BaseAppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.old_pass)
    EditText oldPass;
    @Bind(R.id.new_pass)
    EditText newPass;
    @Bind(R.id.sure_password)
    EditText surePassword;
    @Bind(R.id.login_submit)
    Button loginSubmit;
    ProgressDialog progressDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void clickToNext(View view) {
        if (!validateInput()) {
            // validateInput has already shown a specific toast, so this general one follows it.
            showToast("请确认输入");
            return;
        }


        // The dialog is created once and reused on later submits; it is always shown before the
        // request starts, so both callbacks find it non-null.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在修改...");
        }
        progressDialog.show();

        // Values are trimmed the same way as in validateInput, so the text that was checked is the
        // text that is sent.
        String oldPassword = oldPass.getText().toString().trim();
        String newPassword = newPass.getText().toString().trim();
        // Bytes come from the platform default charset, and Uri.encode percent-escapes the Encoder
        // output before it is passed on.
        addSubscription(apiService.modifyPassword(Uri.encode(new Encoder().encode(newPassword.getBytes())), Uri.encode(new
                Encoder().encode(oldPassword.getBytes()))).compose(RxSchedulers.applySchedulers()).subscribe(this::onPasswordSet, this::handleError));
    }

    void onPasswordSet(SetPasswordResponse setPasswordResponse) {
        Toast.makeText(this, setPasswordResponse.info, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        // On failure the screen stays open with the inputs kept.
        if (setPasswordResponse.success()) {
            finish();
        }
    }

    void handleError(Throwable error) {
        progressDialog.dismiss();
        // Every error, whatever its cause, is reported with the timeout message.
        showToastRes(R.string.state_error_timeout);
    }

    /**
     * Checks run in order and stop at the first failure: the old and new passwords must be
     * present, the new one must be 6 to 16 characters after trimming, and the confirmation must
     * equal it. For example, a 5-character new password fails the length check, while 6 or 16
     * characters pass.
     */
    private boolean validateInput() {

        String oldPwd = oldPass.getText().toString().trim();

        String newPwd = newPass.getText().toString().trim();
        String sureNewPwd = surePassword.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            Toast.makeText(this, R.string.password_length_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!newPwd.equals(sureNewPwd)) {
            Toast.makeText(this, R.string.password_submit_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}

/*
 * Login screen with two paths that both end by saving the user through UserPrefs, starting
 * MainActivity, finishing and posting GuideFinishEvent. The password path validates the two text
 * fields, shows a loading dialog and calls apiService.login, with the result going to
 * handlePasswordLogin. The third-party path starts an SDK flow through ShareHelper or
 * WXLoginLauncher, whose callbacks post Messages to LoginHandler, which turns them into
 * doThirdPartyLogin calls to apiService.wbLogin, with the result going to handleThirdPartyLogin.
 * The four login controls are the shared state: they are disabled while a ShareHelper flow runs,
 * and re-enabled by the handler, by either result handler, or by a LoginEndEvent. onCreate also
 * sends a device report and may prefill the username.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.common.a.KeyboardUtils;
import cn.ixbetec.common.a.ShareHelper;
import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.response.LoginResponse;
import cn.ixbetec.fastbook.api.response.WxLoginInfoResponse;
import cn.ixbetec.fastbook.api.wrappers.IntBox;
import cn.ixbetec.fastbook.events.GuideFinishEvent;
import cn.ixbetec.fastbook.events.LoginEndEvent;
import cn.ixbetec.fastbook.helpers.ForbiddenResponseHandler;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import cn.ixbetec.fastbook.wxapi.WXEntryActivity;
import cn.ixbetec.fastbook.wxapi.WXLoginLauncher;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.login_username)
    EditText loginUsername;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.login_submit)
    Button loginSubmit;
    @Bind(R.id.login_via_qq)
    ImageView loginViaQq;
    @Bind(R.id.login_via_wx)
    ImageView loginViaWx;
    @Bind(R.id.login_via_sina)
    ImageView loginViaSina;

    /**
     * Built during field initialisation, so it is tied to the thread that creates the activity,
     * and every callback Message is handled there. It holds the activity only weakly.
     */
    private LoginHandler activityHandler = new LoginHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The "phone" extra is read back in onCreate to prefill the username field; an empty or
     * missing value leaves the field as it is.
     */
    public static void startWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before setSupportActionBar(toolbar) and every other field use, since the @Bind
        // fields stay null until bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs on every onCreate, including recreation after a configuration change, so the report
        // can be sent more than once per visit.
        submitDeviceInfo();
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            loginUsername.setText(phone);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home and register items count as consumed; any other id takes
        // super's answer instead.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtils.hideSoftInput(this);
                LoginActivity.this.finish();
                break;
            case R.id.register:
                RegisterActivity.start(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Sends the model, OS release, the fixed string "1.0.0" and the screen size as width + "X" +
     * height, e.g. "1080X1920".
     */
    private void submitDeviceInfo() {
        // Result and errors of the device report are ignored
        addSubscription(
                apiService.firstRun(
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        "1.0.0",
                        DensityUtils.getScreenWidth(this) + "X" + DensityUtils.getScreenHeight(this)
                )
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                        }, throwable -> {
                        }));
    }

    /**
     * Covers only the submit button and the three third-party icons; the username and password
     * fields stay editable.
     */
    private void setLoginButtonsEnabled(boolean enabled) {
        loginViaQq.setEnabled(enabled);
        loginViaSina.setEnabled(enabled);
        loginViaWx.setEnabled(enabled);
        loginSubmit.setEnabled(enabled);
    }

    /**
     * Only nickName is URI-encoded; every other value goes to wbLogin as given. doOnTerminate
     * dismisses the dialog after either a success or an error, and both handlers run on the main
     * thread.
     */
    private void doThirdPartyLogin(String snsType, String uid, String token, String expireIn
            , String nickName, String avatar, String gender, String compoundId, String unionId) {
        LoadingDialog dialog = showLoadingDialog();
        addSubscription(
                apiService.wbLogin(
                        snsType,
                        uid,
                        token,
                        expireIn,
                        Uri.encode(nickName),
                        avatar,
                        gender,
                        compoundId,
                        unionId
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(dialog::dismiss)
                        .subscribe(
                                response -> handleThirdPartyLogin(snsType, response),
                                throwable -> showTimeoutError(throwable))
        );
    }

    /**
     * The account stored here is the snsType code (for example "2" after a QQ.NAME login), not a
     * username, and no token is saved, unlike the password path. A response that is neither
     * forbidden nor successful shows nothing and only leaves the controls enabled.
     */
    final void handleThirdPartyLogin(String account, LoginResponse response) {
        setLoginButtonsEnabled(true);
        if (response.forbidden()) {
            ForbiddenResponseHandler.handle(response, this);
        } else if (response.success()) {
            // 保存用户信息
            UserPrefs.saveUser(response.getUserInfo());
            UserPrefs.setAccount(account);
            MainActivity.start(this);
            finish();
            EventBus.getDefault().post(new GuideFinishEvent());
        }
    }

    /**
     * The throwable is not inspected, so any failure, timeout or not, shows the same timeout
     * message.
     */
    void showTimeoutError(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
    }

    @NonNull
    private LoadingDialog showLoadingDialog() {
        LoadingDialog dialog = LoadingDialog.newInstance();
        dialog.setMessage("正在提交...");
        dialog.show(getSupportFragmentManager(), "");
        return dialog;
    }

    /**
     * 忘记密码跳转
     */
    public void clickForget(View view) {
        ForgetPassActivity.start(this);
    }

    /**
     * 登录
     */
    public void clickLoginSubmit(View view) {
        // Both values are trimmed, the password included, so "  abc " is sent as "abc", and a
        // field holding only spaces counts as empty.
        KeyboardUtils.hideSoftInput(this);
        String username = loginUsername.getText().toString().trim();
        String password = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.please_input_account, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown only after both checks pass, so an empty field never leaves a dialog
        // open.
        LoadingDialog dialog = showLoadingDialog();
        // The password bytes, taken with the platform default charset, go through Encoder and are
        // then URI-escaped. The dialog is dismissed on both outcomes before a handler runs.
        addSubscription(
                apiService.login(
                        username,
                        Uri.encode(new Encoder().encode(password.getBytes())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(dialog::dismiss)
                        .subscribe(
                                response -> handlePasswordLogin(username, response),
                                throwable -> showTimeoutErrorForLogin(throwable)
                        )
        );
    }

    /**
     * The server's info text is shown for every non-forbidden reply, success or not. On success
     * the IntBox is posted first, then user, account and token are saved before MainActivity
     * starts, and GuideFinishEvent is posted after finish().
     */
    void handlePasswordLogin(String account, LoginResponse response) {
        setLoginButtonsEnabled(true);
        if (response.forbidden()) {
            ForbiddenResponseHandler.handle(response, this);
        } else {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
            if (response.success()) {
                EventBus.getDefault().post(new IntBox(4));
                // 保存用户信息
                UserPrefs.saveUser(response.getUserInfo());
                UserPrefs.setAccount(account);
                UserPrefs.setToken(response.getToken());

                MainActivity.start(this);
                finish();
                EventBus.getDefault().post(new GuideFinishEvent());
            }
        }
    }

    void showTimeoutErrorForLogin(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
    }

    /**
     * 微信登录回调
     */
    public WXEntryActivity.LoginCallback wxLoginCallback = new WXEntryActivity.LoginCallback() {

        // errStr is carried in the message, but the handler's code-4 branch always shows the fixed
        // sdk_login_error text.
        @Override
        public void onLoginFailed(String errStr) {
            // The callbacks only enqueue Messages, so all view and request work happens in
            // LoginHandler on the activity's thread.
            Message message = activityHandler.obtainMessage();
            message.what = 4;
            message.obj = errStr;
            activityHandler.sendMessage(message);
        }

        @Override
        public void onLoginInfo(WxLoginInfoResponse weChatLoginResponse) {
            Message message = activityHandler.obtainMessage();
            message.what = 2;
            message.obj = weChatLoginResponse;
            activityHandler.sendMessage(message);
        }
    };

    /**
     * 分享登录回调
     */
    private ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {
        // Code 1 carries the authorised Platform, whose stored data becomes the third-party login
        // request.
        @Override
        public void onComplete(Platform platform) {
            Message message = activityHandler.obtainMessage();
            message.what = 1;
            message.obj = platform;
            activityHandler.sendMessage(message);
        }

        @Override
        public void onCancel() {
            // Code 3 has no payload; it only re-enables the controls.
            activityHandler.sendEmptyMessage(3);
        }

        @Override
        public void onError() {
            Message message = activityHandler.obtainMessage();
            message.what = 4;
            // The handler ignores this string and shows the same resource itself.
            message.obj = getString(R.string.sdk_login_error);
            activityHandler.sendMessage(message);
        }

    };


    /**
     * The message codes are 1 for a Platform from ShareHelper, 2 for a WxLoginInfoResponse, 3 for
     * a cancel and 4 for an error. Any other code only re-enables the controls.
     */
    static class LoginHandler extends Handler {
        private WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity activity) {
            activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityRef.get();
            // If the activity has already been collected, the message is dropped.
            if (activity == null) return;

            if (msg.what == 1) {
                Platform platform = (Platform) msg.obj;
                // snsType starts as "1". For example, QQ.NAME gives "2", Wechat.NAME gives "3",
                // and SinaWeibo.NAME or any other name stays "1".
                String snsType = "1";
                if (platform.getName().equals(QQ.NAME)) {
                    snsType = "2";
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    snsType = "1";
                } else if (platform.getName().equals(Wechat.NAME)) {
                    snsType = "3";
                }
                // Gender "m" maps to "1", and anything else, null included, maps to "2". The
                // expiry time is turned into a string, and compoundId and unionId are sent empty.
                activity.doThirdPartyLogin(snsType,
                        platform.getDb().getUserId(),
                        platform.getDb().getToken(),
                        platform.getDb().getExpiresTime() + ""
                        , platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(),
                        "m".equals(platform.getDb().getUserGender()) ? "1" : "2",
                        "",
                        "");

            } else if (msg.what == 2) {
                // 微信登录
                WxLoginInfoResponse response = (WxLoginInfoResponse) msg.obj;
                // The openid is sent twice, as the uid and as the compoundId, and the numeric sex
                // is passed as its string form.
                activity.doThirdPartyLogin(
                        "3",
                        response.getOpenid(),
                        response.getAccessToken(),
                        response.getExpiry_in(),
                        response.getNickname(),
                        response.getHeadimgurl(),
                        String.valueOf(response.getSex()),
                        response.getOpenid(),
                        response.getUnionid()
                );
            } else if (msg.what == 3) {
                activity.setLoginButtonsEnabled(true);

            } else if (msg.what == 4) {
                activity.setLoginButtonsEnabled(true);
                Toast.makeText(activity, R.string.sdk_login_error, Toast.LENGTH_SHORT).show();
            }
            // This runs after every branch, codes 1 and 2 included, so the controls are enabled
            // again as soon as the server request has started.
            activity.setLoginButtonsEnabled(true);
        }
    }

    /**
     * 微博登录
     */
    public void clickWB(View view) {
        // The controls stay disabled from here until LoginHandler receives a message or a
        // LoginEndEvent arrives.
        ShareHelper.shareLogin(this, ShareSDK.getPlatform(this, SinaWeibo.NAME), shareCallback);
        setLoginButtonsEnabled(false);
    }

    /**
     * QQ登录
     */
    public void clickQQ(View view) {
        ShareHelper.shareLogin(this, ShareSDK.getPlatform(this, QQ.NAME), shareCallback);
        setLoginButtonsEnabled(false);
    }

    /**
     * 微信登录
     */
    public void clickWX(View view) {
        // The callback is set before the auth request is sent. Unlike the QQ and Weibo paths, the
        // controls are not disabled here.
        WXEntryActivity.setCallback(wxLoginCallback);
        WXLoginLauncher wxLoginLauncher = new WXLoginLauncher(this);
        wxLoginLauncher.sendAuthRequest();
    }

    @Subscribe
    public void onEvent(LoginEndEvent event) {
        // Re-enables the four login controls whenever a LoginEndEvent is delivered to this
        // subscriber.
        setLoginButtonsEnabled(true);
    }
}

/*
 * Signs in on LoginActivity by account and password and by the QQ, Weibo and WeChat buttons,
 * checking the result against the in-process test server. Each path must finish the login screen,
 * start MainActivity and store a uid and token that belong to the server's user. Every test begins
 * from AccountTests.freshPrefs in setUp, and the password test creates its server user with a new
 * phone number.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.LoginActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.wxapi.WXEntryActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        AccountTests.freshPrefs();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Shared success check: polls until the login screen finishes, then requires MainActivity as
     * the next started activity and a non-empty stored uid.
     */
    private static void assertSignedInAtHome(LoginActivity activity) throws Exception {
        AccountTests.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), AccountTests.nextStarted(activity).getComponent().getClassName());
        assertFalse(UserPrefs.getUid().isEmpty());
    }

    @Test
    public void accountAndPasswordSignInOpensHomeAndAWrongPasswordShowsTheServerMessage() throws Exception {
        String phone = AccountTests.newPhone();
        Map<String, Object> user = AccountTests.addUser(phone, "secret12");
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText("wrong12");
        // A wrong password must leave the screen open, start nothing and show the message the
        // server sent back.
        AccountTests.click(activity, R.id.login_submit);
        AccountTests.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(AccountTests.nextStarted(activity));

        ((EditText) activity.findViewById(R.id.login_password)).setText("secret12");
        AccountTests.click(activity, R.id.login_submit);
        assertSignedInAtHome(activity);
        // The stored uid and token are checked against the server: its token table must map the
        // saved token to this user's id.
        assertEquals(user.get("userId"), UserPrefs.getUid());
        assertEquals(AccountTests.server().store.tokens.get(UserPrefs.getToken()), user.get("userId"));
    }

    @Test
    public void qqAndWeiboSignInThroughTheStandInsOpenHome() throws Exception {
        int[] buttons = {R.id.login_via_qq, R.id.login_via_sina};
        // Expected values of the server user's from field, matched by index to buttons: QQ gives
        // 2, Weibo gives 1.
        String[] from = {"2", "1"};
        for (int i = 0; i < buttons.length; i++) {
            // Each round opens its own login screen and then reads the user the server registered
            // for that button.
            LoginActivity activity = open();
            AccountTests.click(activity, buttons[i]);
            assertSignedInAtHome(activity);
            Map<String, Object> user = AccountTests.server().store.userById(UserPrefs.getUid());
            assertEquals(from[i], user.get("from"));
        }
    }

    @Test
    public void weChatSignInThroughTheStandInOpensHome() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package is installed before the login screen opens, so the WeChat button runs with
        // that app present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity activity = open();
        AccountTests.click(activity, R.id.login_via_wx);

        // WeChat answers by opening the app's WXEntryActivity.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(answer);
        // Delivering the answer intent to WXEntryActivity completes the sign-in: the login screen
        // then finishes and the entry activity closes itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertSignedInAtHome(activity);
        assertTrue(entry.isFinishing());
        // Users signed in this way are recorded on the server with from 3.
        assertEquals("3", AccountTests.server().store.userById(UserPrefs.getUid()).get("from"));
    }
}

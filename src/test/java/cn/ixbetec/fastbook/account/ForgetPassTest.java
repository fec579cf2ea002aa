/*
 * Runs a password reset from start to finish. A seeded account first has its failing code request
 * checked, then requests a code, submits the code the server stored, sets a new password on the
 * screen that follows, and ends at the main screen. The last checks read the stored user map and
 * the preferences.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.ForgetPassActivity;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.activities.SetPassActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {

    @Test
    public void codeThenNewPasswordSignsIn() throws Exception {
        AccountTests.freshPrefs();
        String phone = AccountTests.newPhone();
        Map<String, Object> user = AccountTests.addUser(phone, "forgotten1");
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.register_mobile)).setText(phone);
        // The failed request leaves the code button enabled, so it can be clicked again for a real
        // code.
        AccountTests.assertCodeRequestFailureIsTold(forget);
        AccountTests.click(forget, R.id.register_get_verification_code);
        AccountTests.waitFor(() -> forget.findViewById(R.id.register_submit).isEnabled());

        ((EditText) forget.findViewById(R.id.register_verification_code))
                .setText(AccountTests.server().store.smsCodes.get(phone));
        // The field holds the code the server stored for this phone, so the submit passes the
        // server's check.
        AccountTests.click(forget, R.id.register_submit);
        AccountTests.waitFor(() -> AccountTests.nextStarted(forget) != null);
        Intent next = AccountTests.nextStarted(forget);
        assertEquals(SetPassActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent ForgetPassActivity started, so this screen gets whatever extras it
        // was passed.
        SetPassActivity setPass = Robolectric.buildActivity(SetPassActivity.class, next).setup().get();
        ((EditText) setPass.findViewById(R.id.new_pass)).setText("remember1");
        ((EditText) setPass.findViewById(R.id.sure_password)).setText("remember1");
        AccountTests.click(setPass, R.id.login_submit);
        AccountTests.waitFor(setPass::isFinishing);

        assertEquals(MainActivity.class.getName(), AccountTests.nextStarted(setPass).getComponent().getClassName());
        // The map addUser put into the store now holds the encoded new password, and the uid check
        // shows that the reset also signs the user in.
        assertEquals(new Encoder().encode("remember1".getBytes()), user.get("password"));
        assertEquals(user.get("userId"), UserPrefs.getUid());
    }
}

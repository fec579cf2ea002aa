/*
 * Tests registration against the shared server. In the full sign-up, the code request first fails
 * and then succeeds, the code arrives in a simulated SMS broadcast, and the account is stored. The
 * other test covers the local form checks and the server refusing a wrong code. smsReceived builds
 * the broadcast that the activity receives.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.LoginActivity;
import cn.ixbetec.fastbook.activities.RegisterActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity activity;

    @Before
    public void setUp() {
        AccountTests.freshPrefs();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void text(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The broadcast an incoming SMS makes: one GSM SMS-DELIVER PDU with a 7-bit text. */
    static Intent smsReceived(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // Fixed bytes except the last, which is the text length in characters; write keeps only
        // the low byte, so a length above 255 wraps.
        int[] head = {0x00, 0x04, 0x05, 0x81, 0x01, 0x80, 0xF6, 0x00, 0x00, 0x62, 0x21, 0x81, 0x00, 0x00, 0x00, 0x00, body.length()};
        for (int b : head) {
            pdu.write(b);
        }
        // Appends each character's low 7 bits above the bits already held and writes a byte
        // whenever 8 are ready. For "ab": 0x61 fills 7 bits; 0x62 shifted by 7 gives 0x3161, so
        // 0x61 is written and 0x31 stays with 6 bits.
        int acc = 0;
        int bits = 0;
        for (char c : body.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        // The leftover bits go out as a last partial byte, 0x31 for "ab"; n characters take
        // ceil(7n/8) bytes, so 8 characters fill exactly 7 bytes and nothing is left over.
        if (bits > 0) {
            pdu.write(acc & 0xFF);
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The receiver reads the PDUs from the pdus extra and parses them in the format given by
        // the format extra.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    @Test
    public void phoneSmsCodeAndPasswordMakeTheAccountAndOpenSignIn() throws Exception {
        String phone = AccountTests.newPhone();
        text(R.id.mobile, phone);
        AccountTests.assertCodeRequestFailureIsTold(activity);
        AccountTests.click(activity, R.id.register_get_verification_code);
        // The submit button becomes enabled once the code request succeeds.
        AccountTests.waitFor(() -> activity.findViewById(R.id.login_submit).isEnabled());
        String code = AccountTests.server().store.smsCodes.get(phone);
        assertNotNull(code);

        // The SMS fills the code field.
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived("Your code is " + code + ", FastBook"));
        AccountTests.idle();
        assertEquals(code, ((EditText) activity.findViewById(R.id.register_verification_code)).getText().toString());

        text(R.id.new_pass, "secret12");
        text(R.id.sure_password, "secret12");
        AccountTests.click(activity, R.id.login_submit);
        AccountTests.waitFor(activity::isFinishing);

        Map<String, Object> user = AccountTests.server().store.users.get(phone);
        assertEquals(new Encoder().encode("secret12".getBytes()), user.get("password"));
        Intent next = AccountTests.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in opens with the registered phone in the phone extra.
        assertEquals(phone, next.getStringExtra("phone"));
    }

    @Test
    public void badPhoneShortPasswordAndMismatchAreRefused() throws Exception {
        // Submit stays disabled until a code is requested, so it is enabled by hand to reach the
        // form checks directly.
        activity.findViewById(R.id.login_submit).setEnabled(true);
        text(R.id.mobile, "12345");
        AccountTests.click(activity, R.id.login_submit);
        // No waiting here: the bad phone is refused locally with its own message.
        assertEquals(activity.getString(R.string.mobile_error_toast), ShadowToast.getTextOfLatestToast());

        // Refused on the phone: the one reused toast ends with the general message.
        text(R.id.mobile, AccountTests.newPhone());
        text(R.id.register_verification_code, "123456");
        text(R.id.new_pass, "abc");
        text(R.id.sure_password, "abc");
        AccountTests.click(activity, R.id.login_submit);
        assertEquals("请检查输入", ShadowToast.getTextOfLatestToast());

        text(R.id.new_pass, "secret12");
        text(R.id.sure_password, "secret13");
        AccountTests.click(activity, R.id.login_submit);
        assertEquals("请检查输入", ShadowToast.getTextOfLatestToast());

        // A valid form goes to the server, which refuses the wrong code.
        text(R.id.sure_password, "secret12");
        // Every field now passes the local checks, so the form is sent; no code was requested for
        // this phone, and the server's refusal of 123456 comes back as the toast.
        AccountTests.click(activity, R.id.login_submit);
        AccountTests.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}

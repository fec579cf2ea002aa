/*
 * Tests the change-password screen against the shared server. Before each test, a new phone gets
 * an account with password oldpass1, that user is signed in through the preferences, and a fresh
 * ModifyActivity is built. Results are read from the stored user map and the latest toast.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.ixbetec.common.utils.codec.Encoder;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.ModifyActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {
    private Map<String, Object> user;
    private ModifyActivity activity;

    @Before
    public void setUp() {
        AccountTests.freshPrefs();
        user = AccountTests.addUser(AccountTests.newPhone(), "oldpass1");
        AccountTests.signIn(user);
        activity = Robolectric.buildActivity(ModifyActivity.class).setup().get();
    }

    /**
     * Fills the old, new and confirm fields and clicks submit; the click drains the looper, but a
     * server reply can come later, so callers wait for it.
     */
    private void submit(String oldPwd, String newPwd, String sure) {
        ((EditText) activity.findViewById(R.id.old_pass)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.new_pass)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.sure_password)).setText(sure);
        AccountTests.click(activity, R.id.login_submit);
    }

    @Test
    public void changesThePasswordOnTheServerAndCloses() throws Exception {
        submit("oldpass1", "newpass1", "newpass1");
        AccountTests.waitFor(activity::isFinishing);

        assertEquals(new Encoder().encode("newpass1".getBytes()), user.get("password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessageAndEmptyFieldIsRefused() throws Exception {
        submit("badpass1", "newpass1", "newpass1");
        // Waited for, because this refusal comes back from the server.
        AccountTests.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(new Encoder().encode("oldpass1".getBytes()), user.get("password"));

        // Checked without waiting, so an empty new password is refused before any request is made,
        // and the screen stays open.
        submit("oldpass1", "", "");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.please_input_password)));
        assertFalse(activity.isFinishing());
    }
}

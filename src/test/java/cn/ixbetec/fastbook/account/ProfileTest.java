/*
 * Tests the profile screens of a signed-in user seeded as 小明. It covers editing the nickname and
 * avatar through the picker and cropper results, how failed saves are shown, and the settings
 * screen's links, cache clearing and sign-out. Server failures come from marking a route offline
 * or swapping its handler, each undone in finally. Activity starts are read from Robolectric's
 * queue of started intents, which getNextStartedActivity empties one at a time.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CropPicActivity;
import cn.ixbetec.fastbook.activities.EditMineActivity;
import cn.ixbetec.fastbook.activities.LoginActivity;
import cn.ixbetec.fastbook.activities.MineActivity;
import cn.ixbetec.fastbook.activities.ModifyActivity;
import cn.ixbetec.fastbook.activities.PushSettingActivity;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.activities.SettingActivity;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.server.Json;
import cn.ixbetec.fastbook.utils.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Map<String, Object> user;

    @Before
    public void setUp() {
        AccountTests.freshPrefs();
        user = AccountTests.addUser(AccountTests.newPhone(), "secret12");
        AccountTests.signIn(user);
    }

    /**
     * Takes the next started intent off the queue, so consecutive calls see consecutive starts.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void editMineChangesNicknameAndAvatarAndMineShowsThem() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("小明", ((TextView) mine.findViewById(R.id.nick_name)).getText().toString());
        // The intent this starts is taken next and used to build EditMineActivity, so the edit
        // screen gets what MineActivity passed.
        mine.clickHeader(null);
        Intent edit = shadowOf(mine).getNextStartedActivity();
        EditMineActivity editMine = Robolectric.buildActivity(EditMineActivity.class, edit).setup().get();

        // A real 150 by 150 PNG in the cache directory, so the path in the crop result points at
        // an existing file when the form is submitted.
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cropAvatar(editMine, cropped);

        ((EditText) editMine.findViewById(R.id.mine_nick_name_edt)).setText("大明");
        shadowOf(editMine).clickMenuItem(R.id.edit_complete);
        AccountTests.waitFor(editMine::isFinishing);

        assertEquals("大明", user.get("nickName"));
        assertFalse(String.valueOf(user.get("avatar")).isEmpty());
        assertEquals(user.get("avatar"), UserPrefs.getAvatar());
        // MineActivity is still alive; draining the looper lets it show the new nickname before
        // the check.
        AccountTests.idle();
        assertEquals("大明", ((TextView) mine.findViewById(R.id.nick_name)).getText().toString());
    }

    @Test
    public void editMineShowsFailuresAndSavesTheNicknameWhenTheCropIsGone() throws Exception {
        // Built with no intent, unlike the first test.
        EditMineActivity editMine = Robolectric.buildActivity(EditMineActivity.class).setup().get();
        ((EditText) editMine.findViewById(R.id.mine_nick_name_edt)).setText("大明");

        AccountTests.server().offline.add("mine/profile");
        try {
            submitAndWaitForToast(editMine, editMine.getString(R.string.state_error_timeout));
        } finally {
            AccountTests.server().offline.remove("mine/profile");
        }
        // The current handler is kept so the finally block can restore it; this second failure is
        // a server reply carrying an error message, which has to appear as the toast.
        BackendServer.Route profile = AccountTests.server().route("mine/profile");
        AccountTests.server().route("mine/profile", call -> Json.fail("昵称已被占用"));
        try {
            submitAndWaitForToast(editMine, "昵称已被占用");
        } finally {
            AccountTests.server().route("mine/profile", profile);
        }
        // Neither failed submit changed the stored nickname.
        assertEquals("小明", user.get("nickName"));

        // The cropped file is gone by the time of the submit: no avatar goes, the nickname does.
        cropAvatar(editMine, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        shadowOf(editMine).clickMenuItem(R.id.edit_complete);
        AccountTests.waitFor(editMine::isFinishing);
        assertEquals("大明", user.get("nickName"));
        // The avatar keeps the value addUser gave it.
        assertEquals("", user.get("avatar"));
    }

    /** A failed submit shows its message, closes the loading dialog and keeps the screen open. */
    private static void submitAndWaitForToast(EditMineActivity editMine, String message) throws Exception {
        shadowOf(editMine).clickMenuItem(R.id.edit_complete);
        AccountTests.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // The wait passes once no fragment is found under the tag the loading dialog is looked up
        // by.
        AccountTests.waitFor(() -> editMine.getSupportFragmentManager().findFragmentByTag("") == null);
        assertFalse(editMine.isFinishing());
    }

    /** Avatar: one photo picked, then cropped to the given file. */
    private static void cropAvatar(EditMineActivity editMine, File cropped) {
        editMine.clickHeader(null);
        Intent pick = shadowOf(editMine).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PhotoModel> picked = new ArrayList<>();
        picked.add(new PhotoModel());
        // One empty PhotoModel under sel_img is enough to move the screen on to the cropper, as
        // the next assertion checks.
        shadowOf(editMine).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("sel_img", picked));
        Intent crop = shadowOf(editMine).getNextStartedActivity();
        assertEquals(CropPicActivity.class.getName(), crop.getComponent().getClassName());
        // Only the path is handed over; the comment in the failure test shows that a missing file
        // here still lets the nickname save.
        shadowOf(editMine).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_path", cropped.getAbsolutePath()));
    }

    @Test
    public void settingChangesPasswordPushClearsCacheAndSignsOut() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.clickModify(null);
        assertEquals(ModifyActivity.class.getName(), startedClass(setting));
        setting.clickMessage(null);
        assertEquals(PushSettingActivity.class.getName(), startedClass(setting));

        // The file sits in a subfolder of the download directory, so the check after clearing can
        // wait for that folder itself to disappear.
        File cached = new File(FileUtils.getDownloadDir(), "old/fastbook_1.apk");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.clickCache(null);
        // The toast shows at once, while the deletion is waited for, so it completes after the
        // click returns.
        assertEquals("缓存已经清除", ShadowToast.getTextOfLatestToast());
        AccountTests.waitFor(() -> !cached.getParentFile().exists());

        setting.clickOut(null);
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK has to be set on the sign-in intent; the uid is also cleared and the settings
        // screen finishes.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", UserPrefs.getUid());
        assertTrue(setting.isFinishing());
    }
}

/*
 * Drives the birthday screen under Robolectric. Confirming with no birthday only shows a toast. A
 * date picked in the dialog is then shown in the birthday field, and confirming again opens the
 * photo picker.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.SelectPhotoActivity;
import cn.ixbetec.fastbook.activities.SetBirthdayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetBirthdayTest {

    @Test
    public void pickedBirthdayIsShownAndStartsThePhotoPickFromIt() {
        AccountTests.freshPrefs();
        SetBirthdayActivity activity = Robolectric.buildActivity(SetBirthdayActivity.class).setup().get();
        // With no date chosen yet, confirm must show the prompt toast and start no activity.
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        assertEquals("请先设置宝宝生日", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.clickBirthday(null);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2020, 2, 5) is March 5 and the field must
        // read 2020-03-05.
        dialog.updateDate(2020, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the date set by the positive button reaches the field
        // before it is read.
        AccountTests.idle();
        assertEquals("2020-03-05", ((TextView) activity.findViewById(R.id.tvBirthday)).getText().toString());

        // Once a date is set, the same confirm opens SelectPhotoActivity.
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        assertEquals(SelectPhotoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

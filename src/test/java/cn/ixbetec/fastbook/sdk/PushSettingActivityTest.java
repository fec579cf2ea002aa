/*
 * Checks that PushSettingActivity saves its switches and that a second instance reads them back.
 * In the first instance, "all" starts checked with the voice row shown. Turning vibrate and then
 * "all" off hides the voice and vibrate rows and turns push off in UserPrefs. A new instance then
 * shows "all" off, voice still on, vibrate off and the vibrate row still hidden.
 */
package cn.ixbetec.fastbook.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.PushSettingActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @Test
    public void switchesAreSavedAndReadBackAndAllHidesTheOthers() {
        PushSettingActivity first = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        CheckBox all = first.findViewById(R.id.cbAll);
        assertTrue(all.isChecked());
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlVoice).getVisibility());

        ((CheckBox) first.findViewById(R.id.cbVibrate)).performClick();
        all.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.rlVoice).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rlVibrate).getVisibility());
        // The "all" switch is the one App reads to turn push on or off.
        assertFalse(UserPrefs.isPushOpen());

        // A fresh activity has no state in memory, so everything it shows must come from what was
        // saved.
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cbAll)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbVoice)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbVibrate)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.rlVibrate).getVisibility());
    }
}

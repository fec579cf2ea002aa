/*
 * Adapts DatePickerDialog's date callback to updateBirthday on the captured SetBirthdayActivity,
 * forwarding all four arguments unchanged.
 */
package cn.ixbetec.fastbook.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SetBirthdayDateListener implements DatePickerDialog.OnDateSetListener {
    private final SetBirthdayActivity activity;

    private SetBirthdayDateListener(SetBirthdayActivity setBirthdayActivity) {
        this.activity = setBirthdayActivity;
    }

    public static DatePickerDialog.OnDateSetListener create(SetBirthdayActivity setBirthdayActivity) {
        return new SetBirthdayDateListener(setBirthdayActivity);
    }

    /**
     * Android reports the month zero-based, so March arrives as 2 and is passed on as 2. No
     * adjustment happens here.
     */
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.activity.updateBirthday(datePicker, year, month, dayOfMonth);
    }
}

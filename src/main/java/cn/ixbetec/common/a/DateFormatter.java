/*
 * Formats a millisecond timestamp with an Android DateFormat pattern, using the device's default
 * time zone through Calendar.getInstance.
 */
package cn.ixbetec.common.a;

import android.text.format.DateFormat;

import java.util.Calendar;

public class DateFormatter {

    public static String formatTime(String format, long time){
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        CharSequence timeString = DateFormat.format(format, instance);
        return timeString.toString();
    }
}

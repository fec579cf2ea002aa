/*
 * Format checks on user-typed text; null or empty text returns false before any pattern is
 * matched.
 */
package cn.ixbetec.common.a;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneNumberValidator {

    /** Mainland China mobile number: 11 digits starting with 1[3-9]. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }
}

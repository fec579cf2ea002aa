/*
 * Static helpers that read pixel sizes from a context's or resources' display metrics; none of
 * them keep any state.
 */
package cn.ixbetec.common.a;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    public static int dpToPx(Resources res, float dp) {
        // applyDimension returns a float and the cast truncates it: at density 1.5, 10 dp gives 15
        // and 10.5 dp gives 15.75, which becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up by its system resource name; if the platform defines
        // no such dimen the id is 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

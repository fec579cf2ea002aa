package cn.ixbetec.fastbook.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil {

    /**
     * On Lollipop and later, the bar is colored directly. On KitKat, the bar is made translucent
     * and a colored view is laid under it. Older versions are left alone. darkness dims the colour,
     * from 0 (unchanged) to 255 (black).
     */
    public static void applyStatusBarColor(Activity activity, int color, int darkness) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, darkness));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(activity, color, darkness);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Each KitKat call adds one more view to the decor view.
            decorView.addView(statusBarView);
            adjustContentPadding(activity);
        }
    }


    public static void applyStatusBarDefault(Activity activity, int color) {
        applyStatusBarColor(activity, color, 0);
    }

    private static View createStatusBarView(Activity activity, int color, int darkness) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(blendColor(color, darkness));
        return statusBarView;
    }


    private static void adjustContentPadding(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        // Pushes the first content child below the translucent bar so the bar doesn't cover it.
        viewGroup.setFitsSystemWindows(true);
        viewGroup.setClipToPadding(true);
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Scales each channel by 1 - darkness/255 with rounding and forces alpha to 0xff. Example:
     * 0xFF8040 with darkness 51 gives a = 0.8, which yields 0xFFCC6633.
     */
    private static int blendColor(int color, int darkness) {
        float a = 1 - darkness / 255f;
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }
}

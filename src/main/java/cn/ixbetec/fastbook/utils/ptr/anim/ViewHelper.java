package cn.ixbetec.fastbook.utils.ptr.anim;

import android.view.View;

public class ViewHelper {

    /**
     * Puts back what an entry animation may have changed: alpha, scale, translation, rotation.
     */
    public static void clear(View v) {
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setRotation(0f);
        v.setRotationX(0f);
        v.setRotationY(0f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}

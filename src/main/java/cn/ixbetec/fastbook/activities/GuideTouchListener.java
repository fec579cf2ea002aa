package cn.ixbetec.fastbook.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns whatever onViewPagerTouch returns, so that method alone decides whether the view consumes
 * the touch.
 */
final class GuideTouchListener implements View.OnTouchListener {
    private final GuideActivity activity;

    private GuideTouchListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    public static View.OnTouchListener create(GuideActivity guideActivity) {
        return new GuideTouchListener(guideActivity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onViewPagerTouch(view, motionEvent);
    }
}

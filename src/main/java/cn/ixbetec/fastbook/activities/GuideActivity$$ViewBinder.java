/*
 * Attaches the guide screen's six views, the pager, the dot indicator, the button row, the root
 * layout and the register and login buttons, to the activity's fields. bind looks up each view by
 * id in the source and casts it into its field; unbind sets the same six fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.image_guide, "field 'imageGuide'");
        target.imageGuide = finder.castView(view, R.id.image_guide, "field 'imageGuide'");
        view = finder.findRequiredView(source, R.id.buttons, "field 'buttons'");
        target.buttons = finder.castView(view, R.id.buttons, "field 'buttons'");
        view = finder.findRequiredView(source, R.id.guide_root, "field 'guideRoot'");
        target.guideRoot = finder.castView(view, R.id.guide_root, "field 'guideRoot'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
    }

    /**
     * Only the field references are cleared; the views keep their state.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.imageGuide = null;
        target.buttons = null;
        target.guideRoot = null;
        target.register = null;
        target.login = null;
    }
}

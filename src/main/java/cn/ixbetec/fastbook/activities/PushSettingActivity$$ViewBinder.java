/*
 * Binds the push-setting screen's views to a PushSettingActivity. bind finds each view by id in
 * the source, casts it to the declared field type and assigns it. unbind sets the same six fields
 * back to null. No click listeners are attached here.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class PushSettingActivity$$ViewBinder<T extends cn.ixbetec.fastbook.activities.PushSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is absent, or that has another type, makes the lookup fail, and the failure is
    // described with the field name given.
    view = finder.findRequiredView(source, R.id.cbAll, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cbAll, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.rlVoice, "field 'mRlVoice'");
    target.mRlVoice = finder.castView(view, R.id.rlVoice, "field 'mRlVoice'");
    view = finder.findRequiredView(source, R.id.cbVoice, "field 'mCbVoice'");
    target.mCbVoice = finder.castView(view, R.id.cbVoice, "field 'mCbVoice'");
    view = finder.findRequiredView(source, R.id.rlVibrate, "field 'mRlVibrate'");
    target.mRlVibrate = finder.castView(view, R.id.rlVibrate, "field 'mRlVibrate'");
    view = finder.findRequiredView(source, R.id.cbVibrate, "field 'mCbVibrate'");
    target.mCbVibrate = finder.castView(view, R.id.cbVibrate, "field 'mCbVibrate'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mCbAll = null;
    target.mRlVoice = null;
    target.mCbVoice = null;
    target.mRlVibrate = null;
    target.mCbVibrate = null;
    target.toolbar = null;
  }
}

/*
 * Binds the birthday screen's toolbar and date text view from the layout into the activity's
 * fields. Binding fails if either id is absent or the view has the wrong type, and unbinding nulls
 * both fields again.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

// Generated code from Butter Knife. Do not modify!
public class SetBirthdayActivity$$ViewBinder<T extends SetBirthdayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'tbToolbar'");
    target.tbToolbar = finder.castView(view, R.id.toolbar, "field 'tbToolbar'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tvBirthday, "field 'mTvBirthday'");
  }

  @Override public void unbind(T target) {
    target.tbToolbar = null;
    target.mTvBirthday = null;
  }
}

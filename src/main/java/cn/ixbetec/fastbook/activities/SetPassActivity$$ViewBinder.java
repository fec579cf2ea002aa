/*
 * Binds the password screen's toolbar, the two password inputs and the submit button from the
 * layout into the activity's fields. Each lookup is required, so a missing id or a wrong view type
 * fails binding. Unbinding clears all four fields so the activity no longer holds the views.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

// Generated code from Butter Knife. Do not modify!
public class SetPassActivity$$ViewBinder<T extends SetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.new_pass, "field 'newPass'");
    view = finder.findRequiredView(source, R.id.sure_password, "field 'surePassword'");
    target.surePassword = finder.castView(view, R.id.sure_password, "field 'surePassword'");
    view = finder.findRequiredView(source, R.id.login_submit, "field 'loginSubmit'");
    target.loginSubmit = finder.castView(view, R.id.login_submit, "field 'loginSubmit'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.newPass = null;
    target.surePassword = null;
    target.loginSubmit = null;
  }
}

/*
 * Binds seven views of the login layout into the matching fields of a LoginActivity, and releases
 * them again in unbind.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import cn.ixbetec.fastbook.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends cn.ixbetec.fastbook.activities.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's declared type. findRequiredView fails
   * with an error naming the field if the layout lacks that id, so removing one of these ids from
   * the layout breaks bind instead of leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.login_submit, "field 'loginSubmit'");
    target.loginSubmit = finder.castView(view, R.id.login_submit, "field 'loginSubmit'");
    view = finder.findRequiredView(source, R.id.login_via_qq, "field 'loginViaQq'");
    target.loginViaQq = finder.castView(view, R.id.login_via_qq, "field 'loginViaQq'");
    view = finder.findRequiredView(source, R.id.login_via_wx, "field 'loginViaWx'");
    target.loginViaWx = finder.castView(view, R.id.login_via_wx, "field 'loginViaWx'");
    view = finder.findRequiredView(source, R.id.login_via_sina, "field 'loginViaSina'");
    target.loginViaSina = finder.castView(view, R.id.login_via_sina, "field 'loginViaSina'");
  }

  /**
   * Clears exactly the seven fields that bind sets, so the target keeps no view references
   * afterwards; a field added to bind must be added here too.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginSubmit = null;
    target.loginViaQq = null;
    target.loginViaWx = null;
    target.loginViaSina = null;
  }
}

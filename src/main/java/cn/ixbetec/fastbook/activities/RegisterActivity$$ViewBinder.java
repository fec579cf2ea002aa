/*
 * Wires the register screen's seven view fields to their layout views and releases them again.
 * bind looks up each id in source through the finder, which throws with the quoted field
 * description if the view is absent, then casts the view to the field's type. unbind nulls the
 * same seven fields so the activity no longer holds the views.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls uses the same id twice: once to find the view and once to report a failed
    // cast against that id and field name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'registerMobile'");
    target.registerMobile = finder.castView(view, R.id.mobile, "field 'registerMobile'");
    view = finder.findRequiredView(source, R.id.register_verification_code, "field 'registerVerificationCode'");
    target.registerVerificationCode = finder.castView(view, R.id.register_verification_code, "field 'registerVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_get_verification_code, "field 'registerGetVerificationCode'");
    target.registerGetVerificationCode = finder.castView(view, R.id.register_get_verification_code, "field 'registerGetVerificationCode'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.new_pass, "field 'newPass'");
    view = finder.findRequiredView(source, R.id.sure_password, "field 'surePassword'");
    target.surePassword = finder.castView(view, R.id.sure_password, "field 'surePassword'");
    view = finder.findRequiredView(source, R.id.login_submit, "field 'loginSubmit'");
    target.loginSubmit = finder.castView(view, R.id.login_submit, "field 'loginSubmit'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to only one method would keep
   * a view reference after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.registerMobile = null;
    target.registerVerificationCode = null;
    target.registerGetVerificationCode = null;
    target.newPass = null;
    target.surePassword = null;
    target.loginSubmit = null;
  }
}

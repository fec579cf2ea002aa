/*
 * Binds MainGuideActivity's register and login buttons by id from the given source, failing with
 * the quoted field name if either is missing, and clears both references on unbind.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class MainGuideActivity$$ViewBinder<T extends MainGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
  }

  /**
   * Setting both fields to null stops the activity holding the buttons once it is unbound.
   */
  @Override public void unbind(T target) {
    target.register = null;
    target.login = null;
  }
}

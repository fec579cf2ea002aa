/*
 * Copies the toolbar and the code input field into the target activity by id and sets both back to
 * null on unbind; a missing view makes the bind fail with the quoted field name.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class PVCodeActivity$$ViewBinder<T extends PVCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_pv_code, "field 'etPvCode'");
    target.etPvCode = finder.castView(view, R.id.et_pv_code, "field 'etPvCode'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.etPvCode = null;
  }
}

/*
 * Binds the activity's state view, list and toolbar from the layout into its package-visible
 * fields, and sets them back to null on unbind. Each view is required, so if an id is absent
 * ButterKnife fails the bind with an error that names the field. Each view must also cast to its
 * field's declared type.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class OrderDetailCartActivity$$ViewBinder<T extends OrderDetailCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mStateView = null;
    target.mPullRefreshList = null;
    target.toolbar = null;
  }
}

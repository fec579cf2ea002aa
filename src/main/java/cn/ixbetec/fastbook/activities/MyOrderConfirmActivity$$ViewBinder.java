/*
 * Binds the confirm-order screen's layout: bind looks up the toolbar, state view and book list by
 * id in the given source and stores each on the target, cast to its field type. unbind clears the
 * same three fields.
 */
package cn.ixbetec.fastbook.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.TFStateView;

public class MyOrderConfirmActivity$$ViewBinder<T extends MyOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes bind fail rather than
   * leave a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mStateView = null;
    target.mPullRefreshList = null;
  }
}

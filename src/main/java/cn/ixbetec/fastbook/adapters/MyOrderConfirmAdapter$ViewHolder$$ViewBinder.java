/*
 * Attaches the title text view, nested list view and divider view of one order-confirm row to a
 * MyOrderConfirmAdapter.ViewHolder, and nulls all three fields again in unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.NoScrollListView;

public class MyOrderConfirmAdapter$ViewHolder$$ViewBinder<T extends MyOrderConfirmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_title, "field 'tvBookTitle'");
    target.tvBookTitle = finder.castView(view, R.id.tv_book_title, "field 'tvBookTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The divider is stored as a plain View, so it needs no cast. Like the other two views, it
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dividerView = view;
  }

  @Override public void unbind(T target) {
    target.tvBookTitle = null;
    target.listView = null;
    target.dividerView = null;
  }
}

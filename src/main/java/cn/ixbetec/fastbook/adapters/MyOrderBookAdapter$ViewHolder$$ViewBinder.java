/*
 * Attaches the title text view and nested list view of one order-book row to a
 * MyOrderBookAdapter.ViewHolder, and detaches them again in unbind by nulling both fields.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.NoScrollListView;

public class MyOrderBookAdapter$ViewHolder$$ViewBinder<T extends MyOrderBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_book_title, "field 'tvBookTitle'");
    target.tvBookTitle = finder.castView(view, R.id.tv_book_title, "field 'tvBookTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvBookTitle = null;
    target.listView = null;
  }
}

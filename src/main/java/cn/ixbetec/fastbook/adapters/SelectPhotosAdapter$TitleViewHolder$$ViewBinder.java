/*
 * Binds the title row's text view and select-all checkbox to the holder's tvTitle and cbAllSel.
 * Binding fails if either id is missing from the layout, and unbind nulls both fields.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class SelectPhotosAdapter$TitleViewHolder$$ViewBinder<T extends SelectPhotosAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cb_all_sel, "field 'cbAllSel'");
    target.cbAllSel = finder.castView(view, R.id.cb_all_sel, "field 'cbAllSel'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.cbAllSel = null;
  }
}

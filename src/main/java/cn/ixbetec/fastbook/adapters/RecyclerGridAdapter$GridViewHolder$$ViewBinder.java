/*
 * Assigns the grid holder's ivMineNav image view from its item view, cast to ImageView, and clears
 * the field on unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class RecyclerGridAdapter$GridViewHolder$$ViewBinder<T extends RecyclerGridAdapter.GridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when iv_mine_nav is absent.
    view = finder.findRequiredView(source, R.id.iv_mine_nav, "field 'ivMineNav'");
    target.ivMineNav = finder.castView(view, R.id.iv_mine_nav, "field 'ivMineNav'");
  }

  @Override public void unbind(T target) {
    target.ivMineNav = null;
  }
}

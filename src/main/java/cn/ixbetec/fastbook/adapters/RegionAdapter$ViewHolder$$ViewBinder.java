/*
 * Assigns the region holder's tvRegion text view from its item view, cast to TextView, and nulls
 * it on unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class RegionAdapter$ViewHolder$$ViewBinder<T extends RegionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when tv_region is missing.
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
  }

  @Override public void unbind(T target) {
    target.tvRegion = null;
  }
}

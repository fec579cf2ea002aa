/*
 * Fills the three view fields of a PodAdapter.PageViewHolder from its item view, and clears them
 * again on unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.PodWebView;

public class PodAdapter$PageViewHolder$$ViewBinder<T extends PodAdapter.PageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and castView
    // converts the view to the field's type; vPage needs no cast because it is a plain View.
    view = finder.findRequiredView(source, R.id.bg_cover, "field 'bgCover'");
    target.bgCover = finder.castView(view, R.id.bg_cover, "field 'bgCover'");
    view = finder.findRequiredView(source, R.id.rl_page, "field 'vPage'");
    target.vPage = view;
    view = finder.findRequiredView(source, R.id.wv_pod, "field 'wvPod'");
    target.wvPod = finder.castView(view, R.id.wv_pod, "field 'wvPod'");
  }

  @Override public void unbind(T target) {
    target.bgCover = null;
    target.vPage = null;
    target.wvPod = null;
  }
}

/*
 * Binds the pod reader's views to a PodActivity instance and releases them again. bind looks up
 * each view by its id in the given source, casts it to the field's declared type and stores it on
 * the target. Two button ids instead get click listeners that call the target's page-turn methods.
 * unbind clears only the view fields, so the listeners stay attached to their views. The
 * description strings name the field or method involved, and ButterKnife uses them in its error
 * message when a required view is missing or has the wrong type.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixbetec.fastbook.R;

public class PodActivity$$ViewBinder<T extends cn.ixbetec.fastbook.activities.PodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair must use the same id. The string is used only to
    // describe the failure if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.recyclerPage, "field 'recyclerPage'");
    target.recyclerPage = finder.castView(view, R.id.recyclerPage, "field 'recyclerPage'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pod_seekBar, "field 'podSeekBar'");
    target.podSeekBar = finder.castView(view, R.id.pod_seekBar, "field 'podSeekBar'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.layout_pod_normal_menu, "field 'layoutPodNormalMenu'");
    target.layoutPodNormalMenu = finder.castView(view, R.id.layout_pod_normal_menu, "field 'layoutPodNormalMenu'");
    view = finder.findRequiredView(source, R.id.layout_pod_preview_menu, "field 'layoutPodPreviewMenu'");
    target.layoutPodPreviewMenu = finder.castView(view, R.id.layout_pod_preview_menu, "field 'layoutPodPreviewMenu'");
    view = finder.findRequiredView(source, R.id.pod_event_cover, "field 'podEventCover'");
    target.podEventCover = finder.castView(view, R.id.pod_event_cover, "field 'podEventCover'");
    view = finder.findRequiredView(source, R.id.btn_pre_page, "method 'clickPrevPage'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap is less likely to turn two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickPrevPage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_page, "method 'clickNextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickNextPage();
      }
    });
  }

  /**
   * Only the seven view fields are nulled. The click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.recyclerPage = null;
    target.toolbar = null;
    target.podSeekBar = null;
    target.llBottom = null;
    target.layoutPodNormalMenu = null;
    target.layoutPodPreviewMenu = null;
    target.podEventCover = null;
  }
}

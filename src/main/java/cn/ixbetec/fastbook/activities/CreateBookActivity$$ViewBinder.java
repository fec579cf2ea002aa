/*
 * Wires each of the fourteen view fields of CreateBookActivity to its view in the layout, and
 * clears them again. bind looks up every id in source through the ButterKnife Finder and casts the
 * view into the matching field on target. unbind sets the same fields back to null. Both methods
 * must cover the same set of fields, so a field added to one needs adding to the other.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class CreateBookActivity$$ViewBinder<T extends CreateBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an exception naming the quoted field
   * when the id is not in source, and castView fails the same way when the view found is not of
   * the field's type. A layout missing any of these ids therefore stops binding at that point, and
   * the description strings only feed those error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_upload_count_tip, "field 'tvUploadCountTip'");
    target.tvUploadCountTip = finder.castView(view, R.id.tv_upload_count_tip, "field 'tvUploadCountTip'");
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'");
    target.ivBookCover = finder.castView(view, R.id.iv_book_cover, "field 'ivBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_congratulation, "field 'tvCongratulation'");
    target.tvCongratulation = finder.castView(view, R.id.tv_congratulation, "field 'tvCongratulation'");
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview'");
    target.btnPreview = finder.castView(view, R.id.btn_preview, "field 'btnPreview'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.ll_book_root, "field 'llBookRoot'");
    target.llBookRoot = finder.castView(view, R.id.ll_book_root, "field 'llBookRoot'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_uploading_root, "field 'llUploadingRoot'");
    target.llUploadingRoot = finder.castView(view, R.id.ll_uploading_root, "field 'llUploadingRoot'");
    view = finder.findRequiredView(source, R.id.ll_failure_root, "field 'llFailureRoot'");
    target.llFailureRoot = finder.castView(view, R.id.ll_failure_root, "field 'llFailureRoot'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views; the fields cannot be
   * used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvRank = null;
    target.tvUploadCountTip = null;
    target.ivBookCover = null;
    target.tvBookName = null;
    target.tvCongratulation = null;
    target.btnPreview = null;
    target.btnEdit = null;
    target.btnSave = null;
    target.llBookRoot = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.llUploadingRoot = null;
    target.llFailureRoot = null;
  }
}

/*
 * Binds the four photo cells of a photo row into the holder's ivImgs array in id order, iv_img0 to
 * iv_img3. Array index i is therefore column i of the row, and unbind clears the array.
 */
package cn.ixbetec.fastbook.adapters;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.photoselectview.PhotoSelectImageView;

public class SelectPhotosAdapter$PhotosViewHolder$$ViewBinder<T extends SelectPhotosAdapter.PhotosViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every one of the four cells must exist in the layout, and all four lookups report the same
    // field name on failure.
    target.ivImgs = ButterKnife.Finder.arrayOf((PhotoSelectImageView) finder.findRequiredView(source, R.id.iv_img0, "field 'ivImgs'"), (PhotoSelectImageView) finder.findRequiredView(source, R.id.iv_img1, "field 'ivImgs'"), (PhotoSelectImageView) finder.findRequiredView(source, R.id.iv_img2, "field 'ivImgs'"), (PhotoSelectImageView) finder.findRequiredView(source, R.id.iv_img3, "field 'ivImgs'"));
  }

  @Override public void unbind(T target) {
    target.ivImgs = null;
  }
}

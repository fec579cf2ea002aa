/*
 * Binds the six views of an address row to the holder's fields through ButterKnife. bind looks up
 * each required view by id and casts it to the field's type, and unbind clears the same fields.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class SelectAddressAdapter$ViewHolder$$ViewBinder<T extends SelectAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if the id is absent from the row
   * layout. A layout that drops any of these ids breaks binding for the whole holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    target.receiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    view = finder.findRequiredView(source, R.id.adress_left_ll, "field 'adressLeftLl'");
    target.adressLeftLl = finder.castView(view, R.id.adress_left_ll, "field 'adressLeftLl'");
    view = finder.findRequiredView(source, R.id.ic_selected_iv, "field 'icSelectedIv'");
    target.icSelectedIv = finder.castView(view, R.id.ic_selected_iv, "field 'icSelectedIv'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
  }

  /**
   * Once every field is null, the holder no longer refers to the row's views, and any field read
   * after this returns null.
   */
  @Override public void unbind(T target) {
    target.receiverNameTv = null;
    target.receiverPhoneTv = null;
    target.receiverAddressTv = null;
    target.adressLeftLl = null;
    target.icSelectedIv = null;
    target.llRoot = null;
  }
}

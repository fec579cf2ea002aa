package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;

/**
 * Captures the AddressItem at creation, so onDeleteResponse receives the item given to create
 * together with each response item.
 */
final class SelectAddressSaveAction implements rx.functions.Action1 {
    private final SelectAddressActivity activity;
    private final AddressItem addressItem;

    private SelectAddressSaveAction(SelectAddressActivity selectAddressActivity, AddressItem addressItem) {
        this.activity = selectAddressActivity;
        this.addressItem = addressItem;
    }

    public static rx.functions.Action1 create(SelectAddressActivity selectAddressActivity, AddressItem addressItem) {
        return new SelectAddressSaveAction(selectAddressActivity, addressItem);
    }

    public void call(Object obj) {
        this.activity.onDeleteResponse(this.addressItem, (BaseResponse) obj);
    }
}

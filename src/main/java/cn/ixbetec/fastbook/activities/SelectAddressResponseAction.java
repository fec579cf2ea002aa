package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.AddressListResponse;

final class SelectAddressResponseAction implements rx.functions.Action1 {
    private final SelectAddressActivity activity;

    private SelectAddressResponseAction(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public static rx.functions.Action1 create(SelectAddressActivity selectAddressActivity) {
        return new SelectAddressResponseAction(selectAddressActivity);
    }

    /**
     * Expects an AddressListResponse; another type throws ClassCastException before
     * onAddressesLoaded, so the activity never sees it.
     */
    public void call(Object obj) {
        this.activity.onAddressesLoaded((AddressListResponse) obj);
    }
}

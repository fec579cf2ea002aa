package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.AddressListResponse;

final class SelectAddressResponseAction implements rx.b.b {
    private final SelectAddressActivity activity;

    private SelectAddressResponseAction(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public static rx.b.b create(SelectAddressActivity selectAddressActivity) {
        return new SelectAddressResponseAction(selectAddressActivity);
    }

    /**
     * Expects an AddressListResponse; another type throws ClassCastException before
     * onAddressListLoaded, so the activity never sees it.
     */
    public void call(Object obj) {
        this.activity.onAddressListLoaded((AddressListResponse) obj);
    }
}

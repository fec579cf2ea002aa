/*
 * An OnClickListener that forwards every click, with the clicked view, to onAddAddressClick of the
 * SelectAddressActivity given to create.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

final class SelectAddressClickListener implements android.view.View.OnClickListener {
    /**
     * The listener keeps this reference for as long as it is itself referenced, for example by the
     * view it is attached to.
     */
    private final SelectAddressActivity activity;

    private SelectAddressClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public static android.view.View.OnClickListener create(SelectAddressActivity selectAddressActivity) {
        return new SelectAddressClickListener(selectAddressActivity);
    }

    public void onClick(View view) {
        this.activity.onAddAddressClick(view);
    }
}

/*
 * When a popup window closes, calls MainAdapter.resetMoreIcon with the row holder captured at
 * creation.
 */
package cn.ixbetec.fastbook.adapters;

import android.widget.PopupWindow;

final class HolderDismissListener implements PopupWindow.OnDismissListener {
    private final MainAdapter.ViewHolder holder;

    private HolderDismissListener(MainAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    public static PopupWindow.OnDismissListener create(MainAdapter.ViewHolder holder) {
        return new HolderDismissListener(holder);
    }

    @Override
    public void onDismiss() {
        MainAdapter.resetMoreIcon(holder);
    }
}

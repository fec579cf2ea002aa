/*
 * A no-argument Action0 that calls showProcessingDialog on the captured SelectPhotoActivity. It
 * takes no stream value, so what matters is only when it is invoked.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoRefreshAction implements rx.functions.Action0 {
    private final SelectPhotoActivity activity;

    private SelectPhotoRefreshAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action0 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoRefreshAction(selectPhotoActivity);
    }

    public void call() {
        this.activity.showProcessingDialog();
    }
}

/*
 * Swipe-to-refresh listener that holds one MainActivity; each refresh gesture triggers its
 * loadBooks, so reloading the books is what a pull does.
 */
package cn.ixbetec.fastbook.activities;

import android.support.v4.widget.SwipeRefreshLayout;

final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MainActivity activity;

    private MainRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MainActivity mainActivity) {
        return new MainRefreshListener(mainActivity);
    }

    @Override
    public void onRefresh() {
        this.activity.loadBooks();
    }
}

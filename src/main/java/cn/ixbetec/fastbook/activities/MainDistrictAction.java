/*
 * Rx action that captures one MainActivity so that each district list emitted by a subscription is
 * handed to it for saving; each create call builds a new instance, and other element types fail
 * the cast.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.DistrictListResponse;
import rx.functions.Action1;

/**
 * Passes each DistrictListResponse to saveDistricts of the captured activity.
 */
final class MainDistrictAction implements Action1 {
    private final MainActivity activity;

    private MainDistrictAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainDistrictAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.saveDistricts((DistrictListResponse) obj);
    }
}

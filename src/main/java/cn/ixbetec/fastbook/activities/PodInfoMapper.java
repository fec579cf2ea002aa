package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PodInfoResponse;

final class PodInfoMapper implements rx.b.e {
  private final PodActivity activity;

  private PodInfoMapper(PodActivity activity) {
    this.activity = activity;
  }

  public static rx.b.e create(PodActivity activity) {
    return new PodInfoMapper(activity);
  }

  @Override
  public Object a(Object response) {
    // The value returned by showPodInfo becomes this call's result. The cast requires a
    // PodInfoResponse.
    return activity.showPodInfo((PodInfoResponse) response);
  }
}

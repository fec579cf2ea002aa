package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PodInfoResponse;

final class PodInfoMapper implements rx.functions.Func1 {
  private final PodActivity activity;

  private PodInfoMapper(PodActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 create(PodActivity activity) {
    return new PodInfoMapper(activity);
  }

  @Override
  public Object call(Object response) {
    // The value returned by checkPodInfo becomes this call's result. The cast requires a
    // PodInfoResponse.
    return activity.checkPodInfo((PodInfoResponse) response);
  }
}

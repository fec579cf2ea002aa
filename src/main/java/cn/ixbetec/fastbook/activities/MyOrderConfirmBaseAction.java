package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

final class MyOrderConfirmBaseAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmBaseAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmBaseAction(activity);
  }

  @Override
  public void call(Object response) {
    // Only the BaseResponse type is required, so a value of any subclass passes the cast.
    activity.onFreeOrderResult((BaseResponse) response);
  }
}

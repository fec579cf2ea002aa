/*
 * RxJava success callback that passes each MyOrderConfirmListResponse, together with the key fixed
 * at creation, to onOrderLoaded on the OrderDetailCartActivity.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class OrderDetailCartListAction implements rx.functions.Action1 {
  private final OrderDetailCartActivity activity;
  /**
   * Fixed at creation and handed back with the response, so onOrderLoaded sees the key that this
   * action was built with, even if other requests run meanwhile.
   */
  private final String key;

  private OrderDetailCartListAction(OrderDetailCartActivity activity, String key) {
    this.activity = activity;
    this.key = key;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity activity, String key) {
    return new OrderDetailCartListAction(activity, key);
  }

  @Override
  public void call(Object response) {
    activity.onOrderLoaded(key, (MyOrderConfirmListResponse) response);
  }
}

/*
 * RxJava Action0 that calls refresh on the TFPTRRecyclerViewHelper captured at creation each time
 * it runs, so that a stream hook taking no arguments can start a refresh.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;

final class RecyclerRefreshAction implements rx.functions.Action0 {
  private final TFPTRRecyclerViewHelper helper;

  private RecyclerRefreshAction(TFPTRRecyclerViewHelper helper) {
    this.helper = helper;
  }

  public static rx.functions.Action0 create(TFPTRRecyclerViewHelper helper) {
    return new RecyclerRefreshAction(helper);
  }

  @Override
  public void call() {
    helper.refresh();
  }
}

/*
 * RxJava error callback that hands each error to MainActivity's static ignoreErrorSilently.
 */
package cn.ixbetec.fastbook.activities;

final class MainActivityErrorAction implements rx.functions.Action1 {
  /**
   * The action keeps no state, so every create call returns this one shared instance.
   */
  private static final MainActivityErrorAction instance = new MainActivityErrorAction();

  private MainActivityErrorAction() {
  }

  public static rx.functions.Action1 create() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    MainActivity.ignoreErrorSilently((Throwable) throwable);
  }
}

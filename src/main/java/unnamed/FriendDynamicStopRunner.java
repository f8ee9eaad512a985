/*
 * Runnable that does one thing: it stops the friend-dynamic view's refresh indicator, so this can
 * be posted to a handler.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopFriendDynamicView;

public final class FriendDynamicStopRunner implements Runnable {
  private WeShopFriendDynamicView view;

  public FriendDynamicStopRunner(WeShopFriendDynamicView view) {
    this.view = view;
  }

  public final void run() {
    WeShopFriendDynamicView.stopRefreshing(this.view);
  }
}

/*
 * Runs on the UI handler after a load-more page arrives. It appends the page's items to the view's
 * item list, points the adapter at that same list, redraws, and stops the refresh indicator.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopFriendDynamicView;

/**
 * 追加数据运行器
 *
 */
final class FriendDynamicAppendRunner implements Runnable {
  private FriendDynamicMoreLoader parent;
  private FriendDynamicPage result;

  FriendDynamicAppendRunner(FriendDynamicMoreLoader parent, FriendDynamicPage result) {
    this.parent = parent;
    this.result = result;
  }

  public final void run() {
    if (this.result.items.size() > 0) {
      WeShopFriendDynamicView.getItems(this.parent.view).addAll(this.result.items);
    }
    WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getItems(this.parent.view);
    WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
    WeShopFriendDynamicView.stopRefreshing(this.parent.view);
  }
}

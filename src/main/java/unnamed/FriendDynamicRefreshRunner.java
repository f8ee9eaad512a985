/*
 * Runs on the UI handler after a first-page reload. It resets the page index to 1, replaces the
 * contents of the view's item list with the page's items, points the adapter at that list,
 * redraws, and stops the refresh indicator.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopFriendDynamicView;

/**
 * 刷新运行器
 *
 */
final class FriendDynamicRefreshRunner implements Runnable {
  private FriendDynamicLoader parent;
  private FriendDynamicPage result;

  FriendDynamicRefreshRunner(FriendDynamicLoader parent, FriendDynamicPage result) {
    this.parent = parent;
    this.result = result;
  }

  public final void run() {
    WeShopFriendDynamicView.setPageIndex(this.parent.view, 1);
    WeShopFriendDynamicView.getItems(this.parent.view).clear();
    WeShopFriendDynamicView.addItems(this.parent.view, this.result.items);
    WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getItems(this.parent.view);
    WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
    WeShopFriendDynamicView.stopRefreshing(this.parent.view);
  }
}

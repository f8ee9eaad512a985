/*
 * Background job that reloads the friend-dynamic list from its first page through ApiClient, and
 * waits on the calling thread for the response. It copies the server's page index and count into
 * the view and sets the list's last-page flag from them. It then passes the page to
 * FriendDynamicRefreshRunner on the view's UI handler after a 2-second delay.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

/**
 * 朋友动态加载运行器
 *
 */
public final class FriendDynamicLoader implements Runnable {
  final WeShopFriendDynamicView view;

  public FriendDynamicLoader(WeShopFriendDynamicView view) {this.view = view;}

  /**
   * Reloads page 1 of 20 items; on failure or an exception the refresh indicator stops and the
   * message shows.
   */
  public final void run() {
    try {
      FriendDynamicPage response = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
      if (response.status.success) {
        WeShopFriendDynamicView.setPageIndex(this.view, response.paging.pageIndex);
        WeShopFriendDynamicView.setPageCount(this.view, response.paging.pageCount);
        // The flag follows the server's numbers, e.g. index 1 with count 1 sets isLastPage, while
        // index 1 with count 3 clears it.
        if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
          WeShopFriendDynamicView.getRefreshListView(this.view).isLastPage = true;
        } else {
          WeShopFriendDynamicView.getRefreshListView(this.view).isLastPage = false;
        }
        // The item list and adapter change only on the handler, not on this worker thread.
        WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicRefreshRunner(this, response), 2000L);
      } else {
        fail(response.status.message);
      }
    } catch (Exception e) {
      e.printStackTrace();
      fail(WeShopFriendDynamicView.getActivity(this.view).getString(R.string.load_error));
    }
  }

  /** A refresh that did not come: its message shows, and the list stops refreshing. */
  private void fail(final String message) {
    WeShopFriendDynamicView.getUiHandler(this.view).post(new Runnable() {
      public void run() {
        WeShopFriendDynamicView.stopRefreshing(view);
        Toast.makeText(WeShopFriendDynamicView.getActivity(view), message, Toast.LENGTH_SHORT).show();
      }
    });
  }
}

/*
 * Background job that fetches a further friend-dynamic page of 20 items, requesting the page index
 * currently held in the view. On success it stores the server's page index and count, sets the
 * list's last-page flag, and drops type-4 entries whose extra value is null. It then posts
 * FriendDynamicAppendRunner to the UI handler after 2 seconds. On failure, fail posts a step that
 * lowers the page index by one, redraws, stops refreshing and shows the message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

/**
 * 朋友动态加载更多运行器
 *
 */
public final class FriendDynamicMoreLoader implements Runnable {
  final WeShopFriendDynamicView view;

  public FriendDynamicMoreLoader(WeShopFriendDynamicView view) {this.view = view;}

  public final void run() {
    try {

      FriendDynamicPage response = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getPageIndex(this.view), 20);
      if (response.status.success) {
        WeShopFriendDynamicView.setPageIndex(this.view, response.paging.pageIndex);
        WeShopFriendDynamicView.setPageCount(this.view, response.paging.pageCount);
        if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
          WeShopFriendDynamicView.getRefreshListView(this.view).isLastPage = true;
        } else {
          WeShopFriendDynamicView.getRefreshListView(this.view).isLastPage = false;
        }
        // 去掉类型为4且内容为空的动态
        for (int i = 0; i < response.items.size(); i++) {
          if (((FriendDynamicItem) response.items.get(i)).type == 4 && ((FriendDynamicItem) response.items.get(i)).extra.value == null) {
            response.items.remove(i);
            // Stepping back after a removal keeps the loop on the same index, so the item that
            // shifted into slot i is checked too; e.g. two empty type-4 items at 2 and 3 are both
            // removed.
            i--;
          }
        }
        WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicAppendRunner(this, response), 2000L);
      } else {
        fail(response.status.message);
      }
    } catch (Exception e) {
      e.printStackTrace();
      fail(WeShopFriendDynamicView.getActivity(this.view).getString(R.string.load_error));
    }
  }

  /** A page that did not come: its message shows, the list asks for it again at its end. */
  private void fail(final String message) {
    WeShopFriendDynamicView.getUiHandler(this.view).post(new Runnable() {
      public void run() {
        WeShopFriendDynamicView.setPageIndex(view, WeShopFriendDynamicView.getPageIndex(view) - 1);
        WeShopFriendDynamicView.getAdapter(view).notifyDataSetChanged();
        WeShopFriendDynamicView.stopRefreshing(view);
        Toast.makeText(WeShopFriendDynamicView.getActivity(view), message, Toast.LENGTH_SHORT).show();
      }
    });
  }
}

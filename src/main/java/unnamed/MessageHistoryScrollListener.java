/*
 * Loads older messages when the history list is scrolled to its top. If no load is running and
 * pages remain, it marks the view as loading and runs the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public final class MessageHistoryScrollListener implements AbsListView.OnScrollListener {
  private WeShopMessageHistroyListView view;

  public MessageHistoryScrollListener(WeShopMessageHistroyListView view) {
    this.view = view;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Once the page index reaches the page count, every page has been loaded and scrolling does
    // nothing.
    if (WeShopMessageHistroyListView.getPageIndex(this.view) >= WeShopMessageHistroyListView.getPageCount(this.view)) {
      return;
    }

    // 滚动到顶部时加载更早的消息
    if (!WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
      WeShopMessageHistroyListView.startLoading(this.view);

      Thread loadMoreThread = new Thread(WeShopMessageHistroyListView.getLoadTask(this.view));
      loadMoreThread.start();
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}

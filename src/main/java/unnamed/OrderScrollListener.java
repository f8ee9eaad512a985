/*
 * Starts loading the next page of orders when the list reaches its last row, more pages remain and
 * no load is running.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class OrderScrollListener implements ScrollEndListener {
    private WeShopMyOrderView view;

    public OrderScrollListener(WeShopMyOrderView view) {
        this.view = view;
    }

    @Override
    public final void onScrollEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The remembered first visible row makes repeated end-of-list callbacks at one position do
        // nothing. For example, a second call with first 10, visible 10 and total 20 starts no
        // load.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != WeShopMyOrderView.getLastFirstVisibleItem(this.view)) {
            WeShopMyOrderView.setLastFirstVisibleItem(this.view, firstVisibleItem);
            if (WeShopMyOrderView.getPageIndex(this.view) < WeShopMyOrderView.getPageCount(this.view) && !WeShopMyOrderView.isLoading(this.view)) {
                WeShopMyOrderView.incrementPage(this.view);
                WeShopMyOrderView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
            }
        }
    }
}

/*
 * Starts loading the next conversation page when the list is scrolled to its last row, more pages
 * remain and no load is running.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

public final class LastMessageScrollListener implements ScrollEndListener {
    private WeShopMessageLastListView listView;

    public LastMessageScrollListener(WeShopMessageLastListView view) {
        listView = view;
    }

    @Override
    public final void onScrollEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleItemCount < totalItemCount skips lists that fit on screen. For example, first 10,
        // visible 10 and total 20 reach the end.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
                && WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getPageCount(listView)
                && !WeShopMessageLastListView.isLoading(listView)) {
            WeShopMessageLastListView.incrementPage(listView);
            WeShopMessageLastListView.getFooterView(listView).setVisibility(View.VISIBLE);
            new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
        }
    }
}

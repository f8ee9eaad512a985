/*
 * Handles a tap on the history list's load-more row by advancing the page index, marking loading
 * and running the list view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class LoadMoreClickListener implements View.OnClickListener {
    private HistoryMessageAdapter adapter;

    LoadMoreClickListener(HistoryMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A tap while a load is running asks for nothing more.
        if (WeShopMessageHistroyListView.isLoading(adapter.listView))
            return;
        view.findViewById(R.id.row_more).setVisibility(View.VISIBLE);
        WeShopMessageHistroyListView.incrementPage(adapter.listView);
        // Loading is set before the thread starts, so a quick second tap already returns early.
        WeShopMessageHistroyListView.setLoading(adapter.listView, true);
        new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.listView)).start();
    }
}

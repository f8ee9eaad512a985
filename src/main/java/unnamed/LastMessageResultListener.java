/*
 * When a started activity returns result code 60235, which HistoryCloseListener sets, this empties
 * the conversation list, resets the page to 1 and reloads it on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

public final class LastMessageResultListener implements ActivityResultListener {
    private WeShopMessageLastListView listView;

    public LastMessageResultListener(WeShopMessageLastListView view) {
        listView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 60235) {
            // The rows are cleared and notified first, so LastMessageUpdater appends page 1 to an
            // empty list.
            WeShopMessageLastListView.getConversations(listView).clear();
            WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
            WeShopMessageLastListView.setPage(listView, 1);
            new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
        }
    }
}

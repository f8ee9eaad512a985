/*
 * Loads one page of up to 20 conversations on the thread that runs it, which is a new Thread in
 * the shown callers, and stores the result in the list view. A reported failure or an exception
 * marks the page failed and posts a message task to the list view's handler. Success hands over to
 * refreshList.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

public final class LastMessageLoadTask implements Runnable {
    final WeShopMessageLastListView listView;

    public LastMessageLoadTask(WeShopMessageLastListView view) {
        listView = view;
    }

    @Override
    public final void run() {
        // The flag is raised first, so LastMessageScrollListener starts no second load while this
        // one runs.
        WeShopMessageLastListView.setLoading(listView, true);
        try {
            WeShopMessageLastListView.setConversationResult(listView,
                    ApiClient.getLastMessages(WeShopMessageLastListView.getActivity(listView), 20, WeShopMessageLastListView.getPage(listView)));
            if (!WeShopMessageLastListView.getConversationResult(listView).status.success) {
                WeShopMessageLastListView.pageFailed(listView);
                WeShopMessageLastListView.getHandler(listView).post(new LastMessageLoadSuccessTask(this));
            } else {
                WeShopMessageLastListView.refreshList(listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMessageLastListView.pageFailed(listView);
            WeShopMessageLastListView.getHandler(listView).post(new LastMessageLoadErrorTask(this, e));
        }
    }
}

/*
 * Loads one page of up to 10 history messages for the contact's user id at the current page index,
 * and stores the result in the list view. It blocks on the request; the shown caller runs it on a
 * new Thread. A reported failure or an exception marks the page failed and posts a message task to
 * the list view's handler. Success hands over to refreshList.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public final class MessageLoadTask implements Runnable {
    final WeShopMessageHistroyListView owner;

    public MessageLoadTask(WeShopMessageHistroyListView view) {
        owner = view;
    }

    @Override
    public final void run() {
        // Raised at the start, so LoadMoreClickListener ignores taps until the load ends.
        WeShopMessageHistroyListView.setLoading(owner, true);
        try {
            WeShopMessageHistroyListView.setHistoryResult(owner,
                    ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(owner), WeShopMessageHistroyListView.getContact(owner).userId, 10,
                    WeShopMessageHistroyListView.getPageIndex(owner)));
            if (!WeShopMessageHistroyListView.getHistoryResult(owner).status.success) {
                WeShopMessageHistroyListView.pageFailed(owner);
                WeShopMessageHistroyListView.getHandler(owner).post(new MessageLoadSuccessTask(this));
            } else {
                WeShopMessageHistroyListView.refreshList(owner);
            }
        } catch (Exception e) {
            // The loading flag is cleared here on an exception, above on a failure, and on success
            // by the refresh.
            WeShopMessageHistroyListView.pageFailed(owner);
            WeShopMessageHistroyListView.getHandler(owner).post(new MessageLoadErrorTask(this, e));
        }
    }
}

/*
 * Posted by LastMessageLoadTask when the server reports failure; shows the status message of the
 * stored conversation result through the list view.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

final class LastMessageLoadSuccessTask implements Runnable {
    private LastMessageLoadTask task;

    LastMessageLoadSuccessTask(LastMessageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(task.listView, WeShopMessageLastListView.getActivity(task.listView), WeShopMessageLastListView.getConversationResult(task.listView).status.message);
    }
}

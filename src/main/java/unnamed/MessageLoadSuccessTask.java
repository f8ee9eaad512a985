/*
 * Posted by MessageLoadTask when the server reports failure; shows the status message of the
 * stored history result through the list view.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class MessageLoadSuccessTask implements Runnable {
    private MessageLoadTask task;

    MessageLoadSuccessTask(MessageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.owner, WeShopMessageHistroyListView.getActivity(task.owner),
                WeShopMessageHistroyListView.getHistoryResult(task.owner).status.message);
    }
}

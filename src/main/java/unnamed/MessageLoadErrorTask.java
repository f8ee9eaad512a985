/*
 * Posted by MessageLoadTask when the request throws; shows the exception's message through the
 * history list view, and that message can be null.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class MessageLoadErrorTask implements Runnable {
    private MessageLoadTask task;
    private Exception error;

    MessageLoadErrorTask(MessageLoadTask task, Exception e) {
        this.task = task;
        error = e;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.owner, WeShopMessageHistroyListView.getActivity(task.owner), error.getMessage());
    }
}

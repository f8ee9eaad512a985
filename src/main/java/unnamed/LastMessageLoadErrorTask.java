/*
 * Posted by LastMessageLoadTask when the request throws; shows the exception's message through the
 * conversation list view, and that message can be null.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

final class LastMessageLoadErrorTask implements Runnable {
    private LastMessageLoadTask task;
    private Exception error;

    LastMessageLoadErrorTask(LastMessageLoadTask task, Exception e) {
        this.task = task;
        error = e;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(task.listView, WeShopMessageLastListView.getActivity(task.listView), error.getMessage());
    }
}

/*
 * Posted to the UI handler when a logistics query fails; shows the response header's message
 * through the logistic view's showMessage, with the view's host activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopLogisticView;

final class LogisticErrorPoster implements Runnable {
  private LogisticListUpdater parent;
  LogisticErrorPoster(LogisticListUpdater parent) {this.parent = parent;}
  public final void run() {
    WeShopLogisticView.showMessage(parent.owner.listener.logisticView, WeShopLogisticView.getActivity(parent.owner.listener.logisticView), parent.response.header.message);
  }
}

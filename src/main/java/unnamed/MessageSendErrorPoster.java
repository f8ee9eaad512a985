/*
 * Posted to the history view's handler when sending a message fails; shows the server's result
 * message through the view's showMessage, with the view's host activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class MessageSendErrorPoster implements Runnable {
  private MessageSendTask parent;
  private MessageSendResult response;
  MessageSendErrorPoster(MessageSendTask parent, MessageSendResult response) {this.parent = parent; this.response = response;}
  public final void run() {
    WeShopMessageHistroyListView.showMessage(this.parent.owner.listView, WeShopMessageHistroyListView.getActivity(this.parent.owner.listView), this.response.result.message);
  }
}

package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

/**
 * Shows the server message of a failed send.
 */
final class MessageSendErrorPoster implements Runnable {
  private MessageSendTask parent;
  private ApiResponse2 response;
  MessageSendErrorPoster(MessageSendTask parent, ApiResponse2 response) {this.parent = parent; this.response = response;}
  public final void run() {
    WeShopMessageHistroyListView.showMessage(this.parent.owner.listView, WeShopMessageHistroyListView.getActivity(this.parent.owner.listView), this.response.result.message);
  }
}

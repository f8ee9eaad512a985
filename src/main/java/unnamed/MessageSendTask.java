/*
 * Sends the text typed in the history view's message input as a new message. The request URL is
 * built from the server base URL, the contact's query parameters, the URL-encoded message and the
 * common parameters. Depending on the result's success flag, it posts either
 * MessageSendErrorPoster or MessageSentUpdater to the view's handler.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
  final HistoryLoader owner;
  public MessageSendTask(HistoryLoader listener) {
    owner = listener;
  }
  public final void run() {
    try {
      BaseActivity activity = WeShopMessageHistroyListView.getActivity(owner.listView);
      String orderId = WeShopMessageHistroyListView.getContact(owner.listView).queryParams;
      String message = WeShopMessageHistroyListView.getMessageInput(owner.listView).getMessage();
      // queryParams goes in as is, right after '?', and the encoded text follows it as Msg.
      String actionUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + ServerConfig.pageSuffix + "?" + orderId + "&Msg=" + URLEncoder.encode(message)
          + ServerConfig.getCommonParams(activity);

      MessageSendResult result = new MessageSendResult(HttpClient.request(activity, actionUrl, 0, true, false));
      if (!result.result.success) {
        WeShopMessageHistroyListView.getHandler(owner.listView).post(new MessageSendErrorPoster(this, result));
        return;
      }

      WeShopMessageHistroyListView.getHandler(owner.listView).post(new MessageSentUpdater(this, result));
    } catch (Exception e) {
      // Exceptions are only printed, and nothing is posted to the handler.
      e.printStackTrace();
    }
  }
}

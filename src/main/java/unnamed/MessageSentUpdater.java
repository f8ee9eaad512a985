/*
 * Adds a message the server confirmed as sent to the history list. When the message's time is
 * under 20 minutes after the last send time stored on the view, the shown time is blanked. The new
 * time is recorded, the message is appended, and the adapter is either created on first use or
 * redrawn with the list scrolled to the newest row. The input box is then cleared.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageSentUpdater implements Runnable {
  private MessageSendTask parent;
  private MessageSendResult response;
  MessageSentUpdater(MessageSendTask parent, MessageSendResult response) {
    this.parent = parent;
    this.response = response;
  }

  public final void run() {
    try {
      // 判断本条消息时间与上一次记录的时间是否相差不到20分钟，是则不显示时间
      long lastTime = 0l;
      // With no previous send time, lastTime stays 0, so the gap is very large and the time is
      // shown.
      if (WeShopMessageHistroyListView.getLastSendTime(parent.owner.listView) != null && !WeShopMessageHistroyListView.getLastSendTime(parent.owner.listView).equals("")) {
        lastTime = WeShopMessageHistroyListView.getDateFormat(parent.owner.listView).parse(WeShopMessageHistroyListView.getLastSendTime(parent.owner.listView)).getTime();
      }

      long currentTime = WeShopMessageHistroyListView.getDateFormat(parent.owner.listView).parse(response.data.time).getTime();

      // Counts whole minutes; e.g. 19 minutes 59 seconds gives 19, which hides the time.
      long diff = (currentTime - lastTime) / 1000L / 60L;
      // 记录最近一次发送完毕的时间
      WeShopMessageHistroyListView.setLastSendTime(parent.owner.listView, response.data.time);
      if (diff < 20L) {
        response.data.time = "";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // 添加消息
    WeShopMessageHistroyListView.getMessages(parent.owner.listView).add(response.data);
    if (parent.owner.listView.adapter == null) {
      parent.owner.listView.adapter = new HistoryMessageAdapter(parent.owner.listView, WeShopMessageHistroyListView.getActivity(parent.owner.listView),
          WeShopMessageHistroyListView.getMessages(parent.owner.listView));
      WeShopMessageHistroyListView.getListView(parent.owner.listView).setAdapter(parent.owner.listView.adapter);
    } else {
      parent.owner.listView.adapter.notifyDataSetChanged();
      WeShopMessageHistroyListView.getListView(parent.owner.listView).setSelection(WeShopMessageHistroyListView.getMessages(parent.owner.listView).size() - 1);
    }
    // 清空留言文本框
    WeShopMessageHistroyListView.getMessageInput(parent.owner.listView).setMessage("");
  }
}

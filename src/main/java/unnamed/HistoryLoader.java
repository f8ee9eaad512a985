/*
 * Send listener tied to a message history list view; each send starts a new thread that runs a
 * MessageSendTask built with this loader.
 */
package unnamed;

import cn.zhui.client3719776.component.MySendMessage;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public class HistoryLoader implements MySendMessage.SendListener {
	public final WeShopMessageHistroyListView listView;

	public HistoryLoader(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	public void onSend() {
		new Thread(new MessageSendTask(this)).start();
	}
}

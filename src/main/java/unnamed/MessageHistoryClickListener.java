/*
 * Click listener for the message history view; its onClick body is empty, so clicks change
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public final class MessageHistoryClickListener implements View.OnClickListener {

  public MessageHistoryClickListener(WeShopMessageHistroyListView view) {

  }

  public final void onClick(View v) {
  }
}

/*
 * When the back key is reported, sets result code 60235 on the activity hosting the message
 * history view; any other key code is ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

/**
 * 后退按键事件结果代码监听器
 *
 */
public final class BackKeyResultListener implements KeyListener {
  private WeShopMessageHistroyListView view;

  public BackKeyResultListener(WeShopMessageHistroyListView view) {
    this.view = view;
  }

  @Override
  public final void onKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
    }
  }
}

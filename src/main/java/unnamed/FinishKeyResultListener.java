/*
 * Key counterpart of the finish view's click handler: a back key sets Activity.RESULT_FIRST_USER
 * on the host activity, and other keys do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

import cn.zhui.client3719776.view.WeShopFinishView;

public final class FinishKeyResultListener implements KeyListener {
  private WeShopFinishView view;
  public FinishKeyResultListener(WeShopFinishView view) {
    this.view = view;
  }
  @Override
  public final void onKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WeShopFinishView.getActivity(this.view).setResult(Activity.RESULT_FIRST_USER);
    }
  }
}

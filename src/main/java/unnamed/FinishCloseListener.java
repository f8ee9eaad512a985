/*
 * Handles a click on the finish view without finishing the activity itself; it only records the
 * result code the caller receives once that activity finishes.
 */
package unnamed;

import android.app.Activity;

import cn.zhui.client3719776.view.WeShopFinishView;

/**
 * 完成页单击事件监听器
 *
 */
public final class FinishCloseListener implements ClickListener {
  /**
   * Click sets RESULT_FIRST_USER on the host activity.
   */
  private WeShopFinishView view;

  public FinishCloseListener(WeShopFinishView view) {
    this.view = view;
  }

  @Override
  public final void onClick() {
    WeShopFinishView.getActivity(this.view).setResult(Activity.RESULT_FIRST_USER);
  }
}

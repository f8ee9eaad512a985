package unnamed;

import android.app.Activity;

import cn.zhui.client3719776.view.WeShopFinishView;

/**
 * 完成页单击事件监听器
 *
 */
public final class FinishCloseListener implements ClickListener {
  /**
   * Click sets result code 1 on the host activity.
   */
  private WeShopFinishView activity;

  public FinishCloseListener(WeShopFinishView activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick() {
    WeShopFinishView.getActivity(this.activity).setResult(Activity.RESULT_FIRST_USER);
  }
}

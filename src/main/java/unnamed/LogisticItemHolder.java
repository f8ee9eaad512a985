/*
 * View-tag holder that keeps a logistics row's background and three text views, filled in by the
 * adapter when it inflates a row.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopLogisticView;

/**
 * 物流跟踪行
 *
 */
public final class LogisticItemHolder {
  RelativeLayout background;
  TextView labelView;// 标题
  TextView timeView;// 时间
  TextView contentView;// 内容

  LogisticItemHolder(WeShopLogisticView view) {
  }


}

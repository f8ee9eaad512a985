/*
 * Confirm button of the quantity dialog on the order submit screen. It closes the dialog, stores
 * the range picker's value as the SKU's buyCount and shows that value through the count_format
 * string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class QuantityConfirmListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private MyRange range;
  private WeShopOrderSubmitView view;

  public QuantityConfirmListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog, MyRange myRange)
  {
    this.view = weShopOrderSubmitView;
    this.dialog = dialog;
    this.range = myRange;
  }

  @Override
  public final void onClick(View v)
  {
    this.dialog.dismiss();
    WeShopOrderSubmitView.getSkuInfo(this.view).buyCount = this.range.getValue();
    // For a value of 3, the label is count_format with 3 in place of its format specifier.
    WeShopOrderSubmitView.getCountText(this.view).setText(String.format(this.view.getResources().getString(R.string.count_format), new Object[] { Integer.valueOf(this.range.getValue()) }));
  }
}

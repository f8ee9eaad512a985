/*
 * Closes the dialog whose button was pressed. The order view passed to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopMyOrderView;

/*** 关闭Dialog 
 */
public final class MyOrderDismissListener implements DialogInterface.OnClickListener {
	public MyOrderDismissListener(WeShopMyOrderView weShopMyOrderView) {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}

/*
 * Closes the dialog whose button was pressed. The cart view passed to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class OrderCartDismissListener implements DialogInterface.OnClickListener {
	public OrderCartDismissListener(WeShopOrderCartView weShopOrderCartView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

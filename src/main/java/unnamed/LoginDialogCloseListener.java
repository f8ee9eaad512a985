/*
 * Click handler for a dialog button that takes no action of its own; the login view passed in is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopLoginView;

public final class LoginDialogCloseListener implements DialogInterface.OnClickListener {
	public LoginDialogCloseListener(WeShopLoginView loginView) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

/*
 * A dialog button handler that ends the app by asking the application instance to finish all of
 * its activities.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.MyApplication;

/** Exit: closes the app's screens. */
final class ShakeErrorExitListener implements DialogInterface.OnClickListener {
	ShakeErrorExitListener(ShakeErrorDialogRunnable runnable) {
	}

	public void onClick(DialogInterface dialog, int which) {
		MyApplication.instance.finishAll();
	}
}

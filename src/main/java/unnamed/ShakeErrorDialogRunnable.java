/*
 * Shows the shake error alert, whose only button, close, goes to ShakeErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CShakeView;

public final class ShakeErrorDialogRunnable implements Runnable {
	private CShakeView view;

	public ShakeErrorDialogRunnable(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// If building or showing the dialog throws, the stack trace is printed and no dialog is
		// shown.
		try {
			new AlertDialog.Builder(CShakeView.getActivity(view)).setIcon(R.drawable.dialog_alert)
					.setTitle(R.string.dialog_title).setMessage(R.string.shake_error)
					.setNegativeButton(R.string.dialog_close, new ShakeErrorExitListener(this)).show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

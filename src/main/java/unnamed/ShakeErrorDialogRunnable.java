package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.view.CShakeView;

/**
 * Shake error dialog with only an exit button.
 */
public final class ShakeErrorDialogRunnable implements Runnable {
	private CShakeView view;

	public ShakeErrorDialogRunnable(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Showing may fail if the activity is gone; the error is only printed.
		try {
			new AlertDialog.Builder(CShakeView.getActivity(view)).setIcon(2130837672)
					.setTitle(2131165224).setMessage(2131165407)
					.setNegativeButton(2131165225, new ShakeErrorExitListener(this)).show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

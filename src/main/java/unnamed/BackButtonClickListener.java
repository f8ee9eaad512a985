package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;

/**
 * The navigation bar's back: the page before, or at the first page the question whether to exit.
 */
final class BackButtonClickListener implements View.OnClickListener {
	final HtmlModeSetupTask setupTask;

	BackButtonClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		// Web history comes first. Only when it is empty does back ask whether to exit, and No
		// leaves the page as it is.
		if (setupTask.holder.activity.webView.canGoBack())
			setupTask.holder.activity.webView.goBack();
		else
			new AlertDialog.Builder(setupTask.holder.activity).setIcon(R.drawable.dialog_alert).setTitle(R.string.dialog_title).setMessage(R.string.exit_message)
					.setPositiveButton(R.string.dialog_yes, new ExitAppDialogListener(this)).setNegativeButton(R.string.dialog_no, null).show();
	}
}

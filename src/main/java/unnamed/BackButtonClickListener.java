package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
		if (setupTask.holder.activity.webView.canGoBack())
			setupTask.holder.activity.webView.goBack();
		else
			new AlertDialog.Builder(setupTask.holder.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
					.setPositiveButton(2131165221, new ExitAppDialogListener(this)).setNegativeButton(2131165222, null).show();
	}
}

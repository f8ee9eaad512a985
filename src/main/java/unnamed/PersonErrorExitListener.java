/*
 * Negative button of the person page load error dialog; it finishes the activity of the page view,
 * reached through the dialog's parent task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.PersonDetailPageView;

final class PersonErrorExitListener implements DialogInterface.OnClickListener {
	private PersonLoadErrorDialog dialog;

	PersonErrorExitListener(PersonLoadErrorDialog errDialog) {
		this.dialog = errDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(this.dialog.parent.view).finish();
	}
}

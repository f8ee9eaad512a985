/*
 * Posted to the page's handler after a person page load throws, it shows an alert with the
 * exception message. The retry button restarts loading and the sure button finishes the activity.
 * Any exception while building or showing the dialog is caught and printed, so it does not leave
 * run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.PersonDetailPageView;

final class PersonLoadErrorDialog implements Runnable {
	final PersonLoadTask parent;
	private Exception error;

	PersonLoadErrorDialog(PersonLoadTask personLoadTask, Exception error) {
		this.parent = personLoadTask;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(parent.view))
					.setIcon(R.drawable.ic_menu_about_01)
					.setTitle(R.string.retry_title)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry,
							new PersonErrorRetryListener(this))
					.setNegativeButton(R.string.sure,
							new PersonErrorExitListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

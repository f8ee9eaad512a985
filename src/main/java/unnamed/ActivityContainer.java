package unnamed;

import android.app.Activity;

/** The screen that a server's notice shows on. */
public final class ActivityContainer {
	final Activity activity;

	public ActivityContainer(Activity activity) {
		this.activity = activity;
	}

	/** Shows the answer's notice on the screen's thread. */
	public void showAlert(ApiResult result) {
		// The notice is a dialog, so it is posted to the UI thread; showAlert may be called from a
		// request's thread.
		activity.runOnUiThread(new AlertDialogRunnable(this, result));
	}
}

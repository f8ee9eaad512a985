package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3719776.R;

/**
 * Shares the picture of the source: its address goes to the app that the user picks.
 */
final class ShareImageTask extends AsyncTask {
	private final Activity activity;
	private final String sourceId;

	ShareImageTask(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Only the image's address is built here, off the UI thread.
		return ApiClient.getImageUrl(activity, sourceId, 0, 0);
	}

	@Override
	protected void onPostExecute(Object url) {
		// The address is shared as plain text, not the image's bytes, through the app the user
		// picks.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (String) url),
				activity.getString(R.string.menu_share)));
	}
}

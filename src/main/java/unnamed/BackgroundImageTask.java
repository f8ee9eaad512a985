/*
 * Downloads the picture off the UI thread, passing the address and the sizes 0 and 0 to ApiClient
 * to build its URL, then sets it as the layout's background on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches a page's background picture and lays it under the page.
 */
public final class BackgroundImageTask extends AsyncTask {
	private final Activity activity;
	private final View layout;
	private final String url;

	public BackgroundImageTask(Activity activity, View layout, String url) {
		this.activity = activity;
		this.layout = layout;
		this.url = url;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return HttpClient.fetchBitmap(activity, ApiClient.getImageUrl(activity, url, 0, 0));
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		// A null bitmap leaves the layout's background as it was.
		if (bitmap != null)
			layout.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
	}
}

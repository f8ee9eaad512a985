/*
 * Fetches the item's description off the UI thread; on the UI thread it hides the loading view, if
 * one was given, and replaces everything in the layout with one TextView.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;

/** Loads an item's description and shows it in the layout, in place of what it showed. */
public final class DetailInfoTask extends AsyncTask<Object, Object, ContentShowInfo> {
	private final BaseActivity activity;
	private final ViewGroup layout;
	private final View loadingView;
	private final long itemId;

	public DetailInfoTask(BaseActivity activity, ViewGroup layout, View loadingView, long itemId) {
		this.activity = activity;
		this.layout = layout;
		this.loadingView = loadingView;
		this.itemId = itemId;
	}

	@Override
	protected ContentShowInfo doInBackground(Object... params) {
		try {
			return ApiClient.getItemDescription(activity, itemId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ContentShowInfo info) {
		// The loading view is optional; null skips hiding it.
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		TextView text = new TextView(activity);
		// No answer shows the load-error string, a successful one renders its content as HTML, and
		// a refused one shows the server's message as plain text.
		text.setText(info == null ? activity.getString(R.string.load_error) : info.status.success ? Html.fromHtml(info.content) : info.status.message);
		layout.removeAllViews();
		layout.addView(text);
	}
}

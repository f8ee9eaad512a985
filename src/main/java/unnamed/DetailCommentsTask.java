/*
 * Asks ApiClient for the comments on the product of the detail page view, off the UI thread. Then
 * on the UI thread it stores them on the item, binds a new adapter to the comment list, and shows
 * either the comments or the empty layout.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

/** Loads the newest three comments on the screen's item and shows them, or that there are none. */
public final class DetailCommentsTask extends AsyncTask<Object, Object, CommentPage> {
	private final BaseActivity activity;
	private final WeShopDetailPageView view;

	public DetailCommentsTask(BaseActivity activity) {
		this.activity = activity;
		// The view is looked up once here, so the task must be built after the screen's layout
		// holds a view with id detail_page.
		this.view = (WeShopDetailPageView) activity.findViewById(R.id.detail_page);
	}

	@Override
	protected CommentPage doInBackground(Object... params) {
		try {
			return ApiClient.fetchCommentList(activity, "itemId=" + WeShopDetailPageView.getProductId(view), 1, 3);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CommentPage page) {
		if (page == null || !page.status.success) {
			// Without an answer the text is the load-error string; a refused answer shows the
			// server's message instead.
			WeShopDetailPageView.showMessage(view, activity, page == null ? activity.getString(R.string.load_error) : page.status.message);
			return;
		}
		WeShopDetailPageView.getItemInfo(view).comments = page.comments;
		WeShopDetailPageView.setCommentAdapter(view, new CommentListAdapter(view, page.comments));
		WeShopDetailPageView.getCommentListView(view).setAdapter(WeShopDetailPageView.getCommentAdapter(view));
		boolean none = page.comments.isEmpty();
		WeShopDetailPageView.getCommentsLayout(view).setVisibility(none ? View.GONE : View.VISIBLE);
		WeShopDetailPageView.getEmptyLayout(view).setVisibility(none ? View.VISIBLE : View.GONE);
		if (none)
			WeShopDetailPageView.getEmptyTextView(view).setText(R.string.detail_no_comments);
	}
}

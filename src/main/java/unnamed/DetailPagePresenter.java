package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Posts the text in the detail page's comment input as a comment on the item, or as a reply while
 * the reply's prefix is still in the text; the outcome goes to the UI thread.
 */
public final class DetailPagePresenter implements Runnable {
	final WeShopDetailPageView.CommentSend page;

	public DetailPagePresenter(WeShopDetailPageView.CommentSend page) {
		this.page = page;
	}

	@Override
	public void run() {
		WeShopDetailPageView view = page.view;
		try {
			String text = WeShopDetailPageView.getCommentEdit(view).getText().toString();
			// If the prefix is gone from the text, both reply ids reset to 0 and the text posts as
			// a plain comment.
			if (WeShopDetailPageView.getReplyPrefix(view) == null || text.indexOf(WeShopDetailPageView.getReplyPrefix(view)) == -1) {
				WeShopDetailPageView.setReplyCommentId(view, 0);
				WeShopDetailPageView.setReplyToId(view, 0);
			}
			// This makes a network call, so run it off the UI thread.
			CommentSubmitResult result = ApiClient.postComment(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getProductId(view), text,
					WeShopDetailPageView.getReplyCommentId(view), WeShopDetailPageView.getReplyToId(view), 0, "", "");
			// Outcomes are posted to the view's handler, because views may change only on the UI
			// thread.
			WeShopDetailPageView.getHandler(view).post(result.status.success ? new ShowHistoryRunnable(this, result) : new ViewUpdateRunnable(this, result));
		} catch (Exception e) {
			// Failures are only logged, and nothing is posted to the UI.
			e.printStackTrace();
		}
	}
}

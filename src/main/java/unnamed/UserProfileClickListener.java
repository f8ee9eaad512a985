/*
 * Opens the commenter's personal page when the comment avatar is clicked, but only for a positive
 * uid. The uid is passed as "&hpUid=" + uid, so uid 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;

	UserProfileClickListener(CommentListAdapter adapter, CommentItem comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		if (this.comment.uid > 0L) {
			ActionItem item = new ActionItem();
			item.type = ActionType.PERSON_PAGE;
			item.actionParam = "&hpUid=" + this.comment.uid;
			ActionRouter.runAction(WeShopDetailPageView.getActivity(adapter.detailView), item, null);
		}
	}
	
}

/*
 * Opens the commenter's person page from the avatar, with "&hpUid=" plus the comment's uid. A uid
 * of zero or below does nothing, and so does any click in the liked-comments list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class UserClickListener implements android.view.View.OnClickListener {
    private CommentAdapter adapter;

    private CommentItem comment;

    UserClickListener(CommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        comment = item;
    }

    @Override
    public final void onClick(View v) {

        if (comment.uid > 0L && WeShopCommentListView.getActionItem(adapter.view).type != ActionType.MY_LIKED_COMMENTS) {
            ActionItem item = new ActionItem();

            item.type = ActionType.PERSON_PAGE;
            item.actionParam = "&hpUid=" + comment.uid;

            ActionRouter.runAction(adapter.activity, item, null);
        }
    }
}

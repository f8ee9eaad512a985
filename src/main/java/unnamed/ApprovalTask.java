/*
 * Sends the approval request for one comment and posts the outcome to the comment list's handler;
 * MoreClickListener starts it on its own thread. A success, a server failure and an exception each
 * post a different runnable, and each of them closes the approval dialog.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopCommentListView;

final class ApprovalTask implements Runnable {
    final MoreClickListener owner;

    ApprovalTask(MoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = owner.adapter.activity;
            long commentId = owner.comment.commentId;

            // The URL joins the base URL, the WsCommentApproval page with the configured suffix,
            // the comment id and the common parameters; commentId 7, for example, gives
            // "...?commentId=7" followed by those parameters.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + ServerConfig.pageSuffix + "?commentId=" + commentId + ServerConfig.getCommonParams(activity);

            ActionPage result = new ActionPage(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));

            if (result.success) {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new ApprovalSuccessRunnable(this, result));
            } else {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new ApprovalFailureRunnable(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();

            WeShopCommentListView.getHandler(owner.adapter.view).post(new ApprovalDismissRunnable(this));
        }
    }
}

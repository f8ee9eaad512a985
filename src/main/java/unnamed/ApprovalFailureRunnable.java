/*
 * Closes the approval dialog and shows the server's message as a short toast. ApprovalTask posts
 * it when the returned status is not a success, and the comment's like count stays unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class ApprovalFailureRunnable implements Runnable {
    private ApprovalTask owner;

    private ActionPage result;

    ApprovalFailureRunnable(ApprovalTask owner, ActionPage actionResult) {
        this.owner = owner;

        result = actionResult;
    }

    @Override
    public final void run() {

        WeShopCommentListView.getApprovalDialog(owner.owner.adapter.view).dismiss();

        Toast.makeText(owner.owner.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Closes the approval dialog and shows no message; ApprovalTask posts it when sending the approval
 * request threw an exception.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class ApprovalDismissRunnable implements Runnable {
    private ApprovalTask owner;

    ApprovalDismissRunnable(ApprovalTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        WeShopCommentListView.getApprovalDialog(owner.owner.adapter.view).dismiss();
    }
}

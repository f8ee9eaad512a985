package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * On success, closes the dialog, increments the like count locally and updates this row's count
 * text.
 */
final class ApprovalSuccessRunnable implements Runnable {
    private ApprovalTask owner;

    private ActionPage result;

    ApprovalSuccessRunnable(ApprovalTask owner, ActionPage actionResult) {
        this.owner = owner;

        result = actionResult;
    }

    @Override
    public final void run() {

        WeShopCommentListView.getApprovalDialog(owner.owner.adapter.view).dismiss();

        owner.owner.comment.likeCount ++;
        // The rows are bound anew, since the holder may now show another comment if its row was
        // recycled while the request ran.
        owner.owner.adapter.notifyDataSetChanged();

        Toast.makeText(owner.owner.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}

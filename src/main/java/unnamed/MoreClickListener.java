package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Shows the approval dialog, then sends the request on a new thread only when the network is
 * available; without one the dialog closes with a message.
 */
final class MoreClickListener implements android.view.View.OnClickListener {
    final CommentAdapter adapter;

    final CommentItem comment;

    final CommentViewHolder holder;

    MoreClickListener(CommentAdapter adapter, CommentItem comment, CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getApprovalDialog(adapter.view).show();

        // With no network the dialog closes again and says so.
        if (DensityUtil.isNetworkAvailable(adapter.activity)) {
            (new Thread(new ApprovalTask(this))).start();
        } else {
            WeShopCommentListView.getApprovalDialog(adapter.view).dismiss();
            Toast.makeText(adapter.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}

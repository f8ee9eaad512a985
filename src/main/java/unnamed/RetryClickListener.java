package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeiboDetailPageView;

/**
 * Retry button: restarts the page's load task on a new thread and shows progress again.
 */
final class RetryClickListener implements android.content.DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable dialog;

    RetryClickListener(WeiboErrorDialogRunnable dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // A new Thread is made each time because a thread cannot be started twice; the Runnable
        // itself is reused.
        new Thread(WeiboDetailPageView.getLoadTask(this.dialog.outer.pageView)).start();
        WeiboDetailPageView.getProgressDialog(this.dialog.outer.pageView).show();
    }
}

/*
 * Retry button for the weibo detail error dialog. It starts the page's load task on a new
 * background thread, then shows the page's progress dialog while that task runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeiboDetailPageView;

final class RetryClickListener implements android.content.DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable errorDialog;

    RetryClickListener(WeiboErrorDialogRunnable errorDialog)
    {
        this.errorDialog = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        new Thread(WeiboDetailPageView.getLoadTask(this.errorDialog.outer.pageView)).start();
        WeiboDetailPageView.getProgressDialog(this.errorDialog.outer.pageView).show();
    }
}

/*
 * Shows an alert on the weibo detail page's activity with the caught exception's message, a retry
 * button that restarts loading and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeiboDetailPageView;

final class WeiboErrorDialogRunnable implements Runnable
{
    /**
     * Package-visible so the two button listeners can reach the page through its pageView.
     */
    final LoadHtmlRunnable outer;
    private Exception error;

    WeiboErrorDialogRunnable(LoadHtmlRunnable outer, Exception error)
    {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public final void run()
    {
        try
        {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(outer.pageView))
                    .setIcon(R.drawable.dialog_alert)
                    .setTitle(R.string.dialog_title)
                    .setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.dialog_retry, new RetryClickListener(this))
                    .setNegativeButton(R.string.dialog_close, new FinishActivityListener(this))
                    .show();
        }
        catch (Exception exception)
        {
            // Any failure while building or showing the dialog is only logged.
            exception.printStackTrace();
        }
    }
}

/*
 * Dialog button listener that finishes the activity hosting the weibo detail page, which it
 * reaches through the error-dialog runnable that created it and that runnable's outer load
 * runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeiboDetailPageView;

final class FinishActivityListener implements DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable errorDialog;

    FinishActivityListener(WeiboErrorDialogRunnable errorDialog)
    {
        this.errorDialog = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        WeiboDetailPageView.getActivity(this.errorDialog.outer.pageView).finish();
    }
}

package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeiboDetailPageView;

/**
 * Close button of the error dialog; finishes the hosting activity.
 */
final class FinishActivityListener implements DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable dialog;

    FinishActivityListener(WeiboErrorDialogRunnable dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        WeiboDetailPageView.getActivity(this.dialog.outer.pageView).finish();
    }
}

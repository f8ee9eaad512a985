/*
 * Loads a page's HTML content for the detail page view. A shared loading flag guards against
 * overlapping loads. On success the content is shown and the dialog is dismissed. On a failed
 * status, or on an exception, a runnable is posted to the view's handler to show a dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
    final WeiboDetailPageView pageView;

    public LoadHtmlRunnable(WeiboDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void run()
    {
        // If a load is already in progress, this call returns without doing anything. The flag
        // stays set until a success or an exception clears it.
        if(WeiboDetailPageView.isLoading(pageView))
            return;
        WeiboDetailPageView.setLoading(pageView, true);
        ApiClient.log("ZhuiDebug", "StartLoadingHtml");
        try
        {
            WeiboDetailPageView.setResult(pageView, ApiClient.loadPage(WeiboDetailPageView.getActivity(pageView), WeiboDetailPageView.getActionItem(pageView).zid, WeiboDetailPageView.getActionItem(pageView).sourceId, "", WeiboDetailPageView.getActionItem(pageView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(pageView), true));
            ApiClient.log("ZhuiDebug", "EndLoadingHtml");
            // Only a successful status shows the content, resets the flag and dismisses the
            // progress dialog.
            if(WeiboDetailPageView.getResult(pageView).status.success)
            {
                WeiboDetailPageView.showContent(pageView, WeiboDetailPageView.getActivity(pageView), WeiboDetailPageView.getResult(pageView).content);
                WeiboDetailPageView.setLoading(pageView, false);
                WeiboDetailPageView.getProgressDialog(pageView).dismiss();
                return;
            }
            ActionPage actionpage = WeiboDetailPageView.getResult(pageView).status;
            // The status is handed to the handler, which shows the action dialog on the handler's
            // thread.
            WeiboDetailPageView.getHandler(pageView).post(new PostResultRunnable(this, actionpage));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // The flag is cleared so that a later run can try again.
            WeiboDetailPageView.setLoading(pageView, false);
            WeiboDetailPageView.getProgressDialog(pageView).dismiss();
            WeiboDetailPageView.getHandler(pageView).post(new WeiboErrorDialogRunnable(this, exception));
        }
    }
}

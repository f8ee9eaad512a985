/*
 * Background loader for the weibo detail page. It fetches the current tab's page by weibo id,
 * stores the result in the view, then posts either the error dialog task or the list update task
 * to the view's handler. The posted tasks reach the view through this loader's view field.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class WeiboDetailLoader
    implements Runnable
{
    /**
     * Package-visible so the posted tasks can read the view.
     */
    final WeiboDetailPageView view;

    public WeiboDetailLoader(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        try
        {
            // Tabs 1 and 2 request their own page numbers; for any other tab no request is made
            // and the previously stored result is checked.
            switch (WeiboDetailPageView.getCurrentTab(this.view))
            {
                case 1:
                    WeiboDetailPageView.setDetailResult(
                            this.view,
                            ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view),
                            WeiboDetailPageView.getWeiboId(this.view),
                            WeiboDetailPageView.getFirstTabPage(this.view), false));
                    break;
                case 2:
                    WeiboDetailPageView.setDetailResult(
                            this.view,
                            ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view),
                            WeiboDetailPageView.getWeiboId(this.view),
                            WeiboDetailPageView.getSecondTabPage(this.view), false));
                    break;
            }

            if (!WeiboDetailPageView.getDetailResult(this.view).status.success)
            {
                ActionPage page = WeiboDetailPageView.getDetailResult(this.view).status;
                WeiboDetailPageView.getHandler(this.view).post(new ShowDataTask(this, page));
                // On failure the dialog is dismissed from this worker thread right after posting;
                // on success the posted update task dismisses it.
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
            }
            else
            {
                WeiboDetailPageView.getHandler(this.view).post(new UpdateListViewTask(this));
            }
        }
        catch (Exception exception)
        {
            // A thrown request or a null result ends here: the dialog is dismissed and nothing is
            // posted.
            exception.printStackTrace();
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
        }
    }
}

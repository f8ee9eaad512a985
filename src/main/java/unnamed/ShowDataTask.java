/*
 * Posted to the UI thread when a weibo detail load fails; it passes the returned status page to
 * the view's action dialog for its activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

final class ShowDataTask implements Runnable
{
    private WeiboDetailLoader loader;
    private ActionPage data;

    ShowDataTask(WeiboDetailLoader loader, ActionPage data)
    {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public final void run()
    {
        this.loader.view.showActionDialog(WeiboDetailPageView.getActivity(this.loader.view), this.data);
    }
}

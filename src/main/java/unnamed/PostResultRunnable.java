/*
 * Runs on the detail page's handler and shows the action dialog for the ActionPage status it was
 * given.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
    private LoadHtmlRunnable outer;
    private ActionPage result;

    PostResultRunnable(LoadHtmlRunnable outer, ActionPage result)
    {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run()
    {
        outer.pageView.showActionDialog(WeiboDetailPageView.getActivity(outer.pageView), result);
    }
}

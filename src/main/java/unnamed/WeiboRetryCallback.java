/*
 * On retry, reloads the page view through its static reload, passing the view together with its
 * activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class WeiboRetryCallback implements RetryCallback {
    private WeiboDetailPageView pageView;

    public WeiboRetryCallback(WeiboDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onRetry()
    {
        WeiboDetailPageView.reload(pageView, WeiboDetailPageView.getActivity(pageView));
    }
}

/*
 * On refresh, has the page view's activity show the page view's current result again, using the
 * view's static accessors.
 */
package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class WeiboRefreshCallback implements RefreshCallback {
    private WeiboDetailPageView pageView;

    public WeiboRefreshCallback(WeiboDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onRefresh()
    {
        WeiboDetailPageView.getActivity(pageView).showContentInfo(WeiboDetailPageView.getResult(pageView));
    }
}

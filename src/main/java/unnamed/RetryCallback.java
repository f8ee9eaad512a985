package unnamed;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class RetryCallback implements LoadListener {
    private WeiboDetailPageView pageView;

    public RetryCallback(WeiboDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onLoadFinished()
    {
        // Reloads the page using the same activity once loading finishes.
        WeiboDetailPageView.reload(pageView, WeiboDetailPageView.getActivity(pageView));
    }
}

/*
 * Starts the background loads of a detail page when it refreshes. It builds a DetailInfoTask for
 * the item's detail section when the detail layout exists and the result's settings allow it. It
 * builds a DetailCommentsTask unless comments are disabled app-wide. Each task is stored on the
 * page before it runs.
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailRefreshCallback implements RefreshCallback {
    private ItemDetailResult result;
    private WeShopDetailPageView detailView;

    public DetailRefreshCallback(WeShopDetailPageView view, ItemDetailResult result) {
        this.detailView = view;
        this.result = result;
    }

    @Override
    public final void onRefresh() {
        // Both conditions must hold; a missing layout or showDetail set false skips only the
        // detail load, not the comments load.
        if (WeShopDetailPageView.getDetailLayout(this.detailView) != null && this.result.settings.showDetail) {
            WeShopDetailPageView.setDetailTask(this.detailView, new DetailInfoTask(WeShopDetailPageView.getActivity(this.detailView), WeShopDetailPageView.getDetailLayout(this.detailView), null, this.result.itemId));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // On Honeycomb and later each task runs on its own new pool with three core
                // threads rather than AsyncTask's shared default executor; older releases call
                // plain execute.
                WeShopDetailPageView.getDetailTask(this.detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
            } else {
                WeShopDetailPageView.getDetailTask(this.detailView).execute();
            }
        }
        if (!MyApplication.commentsDisabled) {
            WeShopDetailPageView.setCommentTask(this.detailView, new DetailCommentsTask(WeShopDetailPageView.getActivity(this.detailView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getCommentTask(this.detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
            } else {
                WeShopDetailPageView.getCommentTask(this.detailView).execute();
            }
        }
    }
}

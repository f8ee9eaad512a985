/*
 * Starts loading the next page of a CListView when a scroll ends at the bottom: it shows the
 * footer and runs the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListView;

public final class CListScrollListener implements ScrollEndListener {
	private CListView view;

	public CListScrollListener(CListView view) {
		this.view = view;
	}

	@Override
	public final void onScrollEnd(int i, int j, int k) {
		// load the next page once the list is scrolled to the bottom
		if (j < k && i + j == k && i != CListView.getLastPosition(view)) {
			CListView.setLastPosition(view, i);
			if (CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
				CListView.setRefreshing(view, false);
				CListView.nextPage(view);
				CListView.getFooterView(view).setVisibility(View.VISIBLE);
				new Thread(CListView.getLoadTask(view)).start();
			}
		}
	}
}

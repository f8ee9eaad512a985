/*
 * Starts loading the next page of a CListFullView when scrolling reaches the end, showing the
 * footer loading view and running the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListFullView;

/**
 * Default list scroll listener
 */
public final class ListScrollListener implements ScrollEndListener {
	private CListFullView listView; 
	
	public ListScrollListener(CListFullView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScrollEnd(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (visibleItemCount < totalItemCount && 
				firstVisibleItem + visibleItemCount == totalItemCount && 
				firstVisibleItem != CListFullView.getLastPosition(this.listView)) {
			// Recorded before the page and loading checks. An end position refused because a load
			// is running or no page remains will not trigger again until the first visible item
			// changes.
			CListFullView.setLastPosition(this.listView, firstVisibleItem);
			// Make sure there actually are more items to load
			if (CListFullView.getPage(this.listView) < CListFullView.getPageCount(this.listView)) {
				if (!CListFullView.isLoading(this.listView)) {
					CListFullView.setHasMore(this.listView, false);
					CListFullView.prepareLoad(this.listView);
					CListFullView.getLoadingView(this.listView).setVisibility(View.VISIBLE);
					new Thread(CListFullView.getLoadTask(this.listView)).start();
				}
			}
		}
	}
}

/*
 * Loads the next page of a CListGridImgTxtView when the grid is scrolled to its end, showing the
 * loading dialog and running the load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3719776.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView gridView;
	
	public GridScrollListener(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Triggers only when the items overflow the screen, the last item is visible, and this
		// position differs from the one that started the last load. For example, 8 visible of 20
		// with first item 12 qualifies once.
		if (visibleItemCount < totalItemCount && 
			firstVisibleItem + visibleItemCount == totalItemCount && 
				firstVisibleItem != CListGridImgTxtView.getLastPosition(this.gridView)) {
			if (CListGridImgTxtView.getPage(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView)) {
				if (!CListGridImgTxtView.isLoading(this.gridView)) {
					CListGridImgTxtView.setLastPosition(this.gridView, firstVisibleItem);
					CListGridImgTxtView.setHasMore(this.gridView, false);
					CListGridImgTxtView.prepareLoad(this.gridView);
					CListGridImgTxtView.getLoadingDialog(this.gridView).show();
					new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing to deal with here
	}
}

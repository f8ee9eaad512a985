/*
 * Refreshes a CListGridImgTxtView by passing its current item list to its adapter's reload method.
 */
package unnamed;

import cn.zhui.client3719776.view.CListGridImgTxtView;

public final class GridRefreshCallback implements RefreshCallback {
	private CListGridImgTxtView gridView;
	
	public GridRefreshCallback(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}
	
	@Override
	public final void onRefresh() {
		CListGridImgTxtView.getAdapter(this.gridView).reload(
				CListGridImgTxtView.getItems(this.gridView));
	}
}

/*
 * Forwards a retry request to CListGridImgTxtView.retry for the grid it was built with.
 */
package unnamed;

import cn.zhui.client3719776.view.CListGridImgTxtView;

public final class GridRetryCallback implements RetryCallback {
	private CListGridImgTxtView gridView;
	
	public GridRetryCallback(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}
	
	@Override
	public final void onRetry() {
		CListGridImgTxtView.retry(this.gridView);
	}
}

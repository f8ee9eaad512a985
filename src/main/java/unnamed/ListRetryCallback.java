/*
 * Answers a retry by calling CListFullView.loadMore on the view it was built with.
 */
package unnamed;

import cn.zhui.client3719776.view.CListFullView;

public final class ListRetryCallback implements RetryCallback {
	private CListFullView listView;
	
	public ListRetryCallback(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRetry() {
		CListFullView.loadMore(this.listView);
	}
}

/*
 * Answers a retry the same way as ListRetryCallback, by calling CListFullView.loadMore on its
 * view.
 */
package unnamed;

import cn.zhui.client3719776.view.CListFullView;

public final class ListRetryCallbackAlt implements RetryCallback {
	private CListFullView listView;
	
	public ListRetryCallbackAlt(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRetry() {
		CListFullView.loadMore(this.listView);
	}
}

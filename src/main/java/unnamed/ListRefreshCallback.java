/*
 * Answers a refresh request by calling CListFullView.refreshList on the view it was built with.
 */
package unnamed;

import cn.zhui.client3719776.view.CListFullView;

public final class ListRefreshCallback implements RefreshCallback {
	private CListFullView listView;
	
	public ListRefreshCallback(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRefresh() {
		CListFullView.refreshList(this.listView);
	}
}

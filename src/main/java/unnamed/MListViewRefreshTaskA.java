/*
 * Runnable that calls MListView.refreshItems for its list view and does nothing else.
 */
package unnamed;

import cn.zhui.client3719776.view.MListView;

public final class MListViewRefreshTaskA implements Runnable {
	private MListView listView;
	public MListViewRefreshTaskA(MListView listView) {
		super();
		this.listView = listView;
	}
	 @Override
	 public final void run(){
			MListView.refreshItems(listView);
		}
}

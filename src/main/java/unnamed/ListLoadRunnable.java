/*
 * Fetches one page for a CListFullView off the UI thread. A failed page is posted as a
 * ListDisplayRunnable showing its message, and a successful one goes to showResult. An exception
 * posts a ListErrorRunnable after clearing the loading flag.
 */
package unnamed;

import cn.zhui.client3719776.view.CListFullView;

public final class ListLoadRunnable implements Runnable {
	/**
	 * Package-visible so that the posted runnables reach the view through this object.
	 */
	final CListFullView listView;
	
	public ListLoadRunnable(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		CListFullView.setLoading(this.listView, true);
		try {
			CListFullView.setResult(this.listView, ApiClient.fetchPage(
					CListFullView.getContext(this.listView), 
					CListFullView.getApiPath(this.listView), "", 
					CListFullView.getPage(this.listView), 0, CListFullView.getApiExtras(this.listView)));
			CListFullView.setLoadFlag(this.listView, false);
			if (!CListFullView.getResult(this.listView).page.success) {
				// Post the error page to the handler
				final ActionPage page = CListFullView.getResult(this.listView).page;
				final String title = CListFullView.getResult(this.listView).page.message;
				CListFullView.getHandler(this.listView).post(new ListDisplayRunnable(this, page, title));
			} else {
				CListFullView.showResult(this.listView);
			}
		} catch (final Exception e) {
			CListFullView.setLoading(this.listView, false);
			CListFullView.getHandler(this.listView).post(new ListErrorRunnable(this, e));
		}
	}
}

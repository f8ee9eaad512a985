/*
 * Fetches the grid's current page off the UI thread; the callers shown start it with new Thread. A
 * successful page goes to showLoadedData, a page marked unsuccessful goes to ShowDataRunnable
 * through the handler, and an exception goes to the error dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.CListGridView;

public final class GridLoadTask implements Runnable {
	final CListGridView grid;

	public GridLoadTask(CListGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(grid, true);
		try {
			CListGridView.setResult(grid, ApiClient.fetchPage(CListGridView.getActivity(grid), CListGridView.getRequestParams(grid), "", CListGridView.getPageIndex(grid), 0, CListGridView.getLoadOptions(grid)));

			// Reached only when the fetch returned without throwing, whether or not the page
			// reports success.
			CListGridView.setFirstLoad(grid, false);
			if (!CListGridView.getResult(grid).page.success) {
				final ActionPage _page = CListGridView.getResult(grid).page;
				final String _data = CListGridView.getResult(grid).page.message;
				CListGridView.getHandler(grid).post(new ShowDataRunnable(this, _page, _data));
			} else {
				CListGridView.showLoadedData(grid);
			}
		} catch (Exception exception) {
			// On an exception the progress dialog is dismissed and loading is cleared here, so a
			// retry can start.
			CListGridView.getProgressDialog(grid).dismiss();
			CListGridView.setLoading(grid, false);
			CListGridView.getHandler(grid).post(new ErrorDialogRunnable(this, exception));
		}
	}
}

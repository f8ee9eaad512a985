/*
 * Merges a fetched result into the grid's accumulated items and binds them. Data items go into a
 * square image grid, or else list items go into a thumbnail grid. It then updates the actions,
 * header title and progress dialog. On page 1 a new adapter is built; on later pages the existing
 * adapter is pointed at the grown list and notified.
 */
package unnamed;

import android.widget.BaseAdapter;

import cn.zhui.client3719776.view.CListGridView;

import java.util.Iterator;

public final class GridDataRefresher implements Runnable {
	private CListGridView grid;

	public GridDataRefresher(CListGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void run() {
		// ThumbClickListener sets this flag, so a filtered reload replaces the accumulated items
		// instead of appending to them.
		if (CListGridView.shouldClear(grid)) {
			CListGridView.getDataItems(grid).clear();
			CListGridView.getListItems(grid).clear();
		}

		// This is checked after any clearing: if items remain, the actions are refreshed;
		// otherwise they are initialised.
		if (CListGridView.getDataItems(grid).size() > 0 || CListGridView.getListItems(grid).size() > 0) {
			CListGridView.refreshActions(grid, CListGridView.getResult(grid).actions);
		} else {
			grid.initActions(CListGridView.getResult(grid).actions);
		}

		// Data items take precedence, so a result with both kinds fills only the data grid.
		if (CListGridView.getResult(grid).dataItems.size() > 0) {
			final Iterator iterator = CListGridView.getResult(grid).dataItems.iterator();
			while (iterator.hasNext()) {
				DataItem dataitem = (DataItem) iterator.next();
				CListGridView.getDataItems(grid).add(dataitem);
			}

			// If the grid holds the other adapter type, the cast fails, the exception is caught
			// and the grid is left unchanged.
			if (CListGridView.getPageIndex(grid) > 1)
				try {
					((GridItemAdapter) CListGridView.getGridView(grid).getAdapter()).items = CListGridView.getDataItems(grid);
					((GridItemAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
				} catch (Exception e) {
				}
			else
				CListGridView.getGridView(grid).setAdapter(new GridItemAdapter(grid, CListGridView.getActivity(grid)));
		} else if (CListGridView.getResult(grid).listItems.size() > 0) {
			final Iterator iterator = CListGridView.getResult(grid).listItems.iterator();
			while (iterator.hasNext()) {
				ListItem listitem = (ListItem) iterator.next();
				CListGridView.getListItems(grid).add(listitem);
			}

			if (CListGridView.getPageIndex(grid) > 1) {
				try {
					((GridThumbAdapter) CListGridView.getGridView(grid).getAdapter()).thumbs = CListGridView.getListItems(grid);
					((GridThumbAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
				} catch (Exception exception) {
				}
			} else {
				CListGridView.getGridView(grid).setAdapter(new GridThumbAdapter(grid, CListGridView.getActivity(grid)));
			}
		} else if (CListGridView.getGridView(grid).getAdapter() instanceof BaseAdapter) {
			// An empty result: the adapter shows the emptied lists.
			((BaseAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
		}

		// Loading is cleared before the host shows the title, so a new load may start from it.
		CListGridView.setLoading(grid, false);
		CListGridView.getActivity(grid).setHeaderTitle(CListGridView.getResult(grid).title, null);
		CListGridView.getProgressDialog(grid).dismiss();
	}
}

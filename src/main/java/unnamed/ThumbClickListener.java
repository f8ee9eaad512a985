/*
 * Filters the grid by the tapped thumbnail and reloads it from the start.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListGridView;

final class ThumbClickListener implements View.OnClickListener {
	private GridThumbAdapter adapter;
	private ListItem thumb;

	ThumbClickListener(GridThumbAdapter adapter, ListItem thumb) {
		this.adapter = adapter;
		this.thumb = thumb;
	}

	@Override
	public final void onClick(View view) {
		// Page 1, the item's id as filterId and the clear flag together make GridDataRefresher
		// rebuild the grid from scratch.
		CListGridView.setPageIndex(adapter.grid, 1);
		CListGridView.getRequestParams(adapter.grid).filterId = thumb.id;
		CListGridView.setShouldClear(adapter.grid, true);
		CListGridView.getProgressDialog(adapter.grid).show();
		(new Thread(CListGridView.getLoadTask(adapter.grid))).start();
	}
}

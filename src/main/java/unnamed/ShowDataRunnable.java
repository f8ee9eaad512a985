/*
 * Passes a page that the server marked unsuccessful, together with the host activity, to the
 * grid's failure handling. GridLoadTask posts it through the grid's handler along with the page's
 * message.
 */
package unnamed;

import cn.zhui.client3719776.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShowDataRunnable implements Runnable {
	private GridLoadTask task;
	private ActionPage item;
	private String text;

	ShowDataRunnable(GridLoadTask task, ActionPage item, String text) {
		this.task = task;
		this.item = item;
		this.text = text;
	}

	@Override
	public final void run() {
		task.grid.handleFailedPage(CListGridView.getActivity(task.grid), item);

		final ArrayList arraylist = new ArrayList();
		final HashMap map = new HashMap();
		map.put("text", text);
		arraylist.add(map);
	}
}

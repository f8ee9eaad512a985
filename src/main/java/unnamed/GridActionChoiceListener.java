/*
 * Handles a choice from a list of a page's actions plus an optional retry entry. With three
 * actions, choices 0 to 2 run that action and choice 3 reloads unless hideRetry is set. Any other
 * choice does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3719776.view.CListGridView;

public final class GridActionChoiceListener implements DialogInterface.OnClickListener {
	private CListGridView grid;
	private ActionPage data;
	private Context context;
	private CharSequence[] items;

	public GridActionChoiceListener(CListGridView grid, ActionPage data, Context context, CharSequence[] items) {
		this.grid = grid;
		this.data = data;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < data.actions.size()) {
			ActionRouter.runAction(context, (ActionItem) data.actions.get(which), null);
		} else if (which == data.actions.size() && !data.hideRetry) {
			(new Thread(CListGridView.getLoadTask(grid))).start();
		}
	}
}

/*
 * Makes the tapped action the grid's current action and then asks the grid to reload, setting the
 * action before the reload is requested.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListGridView;

final class ActionItemClickListener implements View.OnClickListener {
	private ActionBarAdapter adapter;
	private ActionItem action;

	ActionItemClickListener(ActionBarAdapter adapter, ActionItem action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setCurrentAction(adapter.grid, action);
		CListGridView.reloadForAction(adapter.grid);
	}
}

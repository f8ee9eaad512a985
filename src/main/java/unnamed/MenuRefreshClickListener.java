/*
 * Runs the menu bar's refresh callback when the refresh row is tapped; with no callback set, the
 * tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.BaseMenuBar;

final class MenuRefreshClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;
	
	MenuRefreshClickListener(ActionMenuAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		if (BaseMenuBar.getRefreshCallback(adapter.menuBar) != null) {
			BaseMenuBar.getRefreshCallback(adapter.menuBar).onRefresh();
		}
	}
}

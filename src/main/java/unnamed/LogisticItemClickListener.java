/*
 * Selects one logistics tab. It clears the selected flag on every item, marks the chosen one, and
 * rebinds the tab row so it shows the new selection. It then queries that tab's data on a new
 * thread through LogisticQueryRunnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	final WeShopLogisticView logisticView;
	final ActionItem selectedItem;
	private List items;

	public LogisticItemClickListener(WeShopLogisticView logisticView, List items, ActionItem selectedItem) {
		this.logisticView = logisticView;
		this.items = items;
		this.selectedItem = selectedItem;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < this.items.size(); i++) {
			((ActionItem) this.items.get(i)).selected = false;
		}

		this.selectedItem.selected = true;

		logisticView.bindTabs(items, WeShopLogisticView.getTabContainer(logisticView));
		new Thread(new LogisticQueryRunnable(this)).start();
	}
}

/*
 * Click handler for one list item: it runs the item's action through ActionRouter, using the
 * activity taken from the adapter's list view and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.MListView;

final class MListItemClickListener implements View.OnClickListener {
	private MListAdapter adapter;
	private PersonalCenterItem item;
	MListItemClickListener(MListAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		ActionRouter.runAction(MListView.getActivity(adapter.listView), item.action, null);
	}
}

/*
 * Adapter over the home's ActionItem list as given, with one home_item row per entry built by
 * ListItemAdapter.titleRow.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;

import java.util.ArrayList;

/**
 * The rows of the home's entries: icon and title, and a tap runs the entry.
 */
public final class ActionListHolder extends BaseAdapter {
	BaseActivity activity;
	main mainActivity;
	private final ArrayList items;

	public ActionListHolder(main mainActivity, ArrayList items) {
		this.activity = mainActivity;
		// Both fields hold the same activity; titleRow receives the one typed as BaseActivity.
		this.mainActivity = mainActivity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be an ActionItem, or the cast throws.
		ActionItem item = (ActionItem) items.get(position);
		convertView = ListItemAdapter.titleRow(activity, R.layout.home_item, convertView, parent, item.title, item.iconUrl);
		// A new listener is made on each call with this adapter and the entry, so a reused row
		// always acts on the entry now at its position.
		convertView.setOnClickListener(new ActionClickListener(this, item));
		return convertView;
	}
}

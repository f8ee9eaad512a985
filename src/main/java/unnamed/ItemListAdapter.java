/*
 * Shows each group of a full list as a picture-and-title row through the base adapter's titleRow.
 * Tapping a row that is not a heading asks the list view to show that group's entries by id. The
 * list's scroll listener is passed up so that the base adapter can report scroll ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.CListFullView;

import java.util.List;

/**
 * A full list's groups, each a row of picture and title that shows the group's entries; a heading
 * shows nothing.
 */
public final class ItemListAdapter extends ListItemAdapter {
	private final CListFullView listView;
	private final BaseActivity activity;
	private final int layout;

	public ItemListAdapter(CListFullView listView, BaseActivity activity, int layout, List data) {
		super(activity, CListFullView.getScrollListener(listView), data);
		this.listView = listView;
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent) {
		final ListItem item = (ListItem) data.get(position);
		View row = titleRow(activity, layout, convertView, parent, item.title, item.imageUrl);
		// Headings get a null listener, which also clears a listener left on a recycled row.
		row.setOnClickListener(item instanceof ItemSection ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CListFullView.showGroup(listView, item.id);
			}
		});
		return row;
	}
}

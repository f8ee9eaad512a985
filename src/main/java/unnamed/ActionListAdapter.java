/*
 * Adapter for a full list's DataItem entries, drawing each one as a title-and-picture row through
 * the shared titleRow helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.CListFullView;

import java.util.List;

/**
 * A full list's entries, each a row of picture and title that runs its first action; a heading
 * runs nothing.
 */
public final class ActionListAdapter extends ListItemAdapter {
	private final BaseActivity activity;
	private final int layout;

	public ActionListAdapter(CListFullView listView, BaseActivity activity, int layout, List data) {
		super(activity, CListFullView.getScrollListener(listView), data);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent) {
		final DataItem item = (DataItem) data.get(position);
		View row = titleRow(activity, layout, convertView, parent, item.title, item.imageUrl);
		// Passing null clears any click listener the returned view already had, so headings and
		// entries without actions do nothing.
		row.setOnClickListener(item instanceof ActionSection || item.actions.isEmpty() ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no inner item this runs in mode 0, which ActionRouter turns into a result
				// request when the activity has a resultListener.
				ActionRouter.runAction(activity, (ActionItem) item.actions.get(0), null);
			}
		});
		return row;
	}
}

/*
 * Turns a list of ActionItem entries into the rows of a grid's action bar. Each row is inflated
 * from action_bar_item, and its label and icon are kept in a view holder stored on the row's tag.
 * The grid's selected index picks the label colour. Tapping a label passes that row's action to
 * ActionItemClickListener, which makes the grid reload for it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListGridView;

import java.util.ArrayList;

public final class ActionBarAdapter extends BaseAdapter {
	/**
	 * Package-visible so that ActionItemClickListener can reach the grid through the adapter.
	 */
	final CListGridView grid;
	private ArrayList actions;
	private LayoutInflater inflater;

	public ActionBarAdapter(CListGridView grid, ArrayList actions) {
		super();

		this.grid = grid;
		this.actions = actions;
		// The inflater comes from the grid's host activity and is reused for every row.
		inflater = (LayoutInflater) CListGridView.getActivity(grid).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return actions.size();
	}

	@Override
	public final Object getItem(int i) {
		return actions.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The id is just the position, so it changes if the list is reordered.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ActionViewHolder actionviewholder = null;
		final ActionItem actionItem = (ActionItem) actions.get(i);
		if (actionItem == null) {
			return view;
		}
		// A view without a tag was not built here, so it is inflated afresh instead of being cast
		// to a holder.
		if (view == null || view.getTag() == null) {
			actionviewholder = new ActionViewHolder(this);

			view = inflater.inflate(R.layout.action_bar_item, null);

			actionviewholder.label = (TextView) view.findViewById(R.id.action_item_label);
			actionviewholder.icon = (ImageView) view.findViewById(R.id.action_item_icon);

			view.setTag(actionviewholder);
		} else {
			actionviewholder = (ActionViewHolder) view.getTag();
		}

		// The colour is set on every bind, so a recycled row never keeps the previous row's
		// selected colour.
		if (CListGridView.getSelectedIndex(grid) == i) {
			actionviewholder.label.setTextColor(grid.getResources().getColor(
					R.color.action_selected));
		} else {
			actionviewholder.label.setTextColor(grid.getResources().getColor(
					R.color.action_normal));
		}
		// Only types 10 and 11 have an icon; other types clear the one a recycled row had.
		if (actionItem.type == ActionType.WEB_PAGE) {
			actionviewholder.icon.setImageResource(R.drawable.list_type_web);
		} else if (actionItem.type == ActionType.CONTENT) {
			actionviewholder.icon.setImageResource(R.drawable.list_type_content);
		} else {
			actionviewholder.icon.setImageDrawable(null);
		}
		actionviewholder.label.setText(actionItem.title);
		// Only the label takes the click. A new listener is made on each bind so it holds the item
		// the recycled row now shows.
		actionviewholder.label.setOnClickListener(new ActionItemClickListener(
				this, actionItem));
		return view;
	}
}

/*
 * Shows the grid's data items as square image cells, each cellSize on both sides. Images load
 * through the activity's image loader with its default image as placeholder. A tap on a cell goes
 * to GridItemClickListener with that cell's item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.component.MyGridImageView;
import cn.zhui.client3719776.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {
	private CListGridView grid;

	ArrayList items;
	BaseActivity activity;

	GridItemAdapter(CListGridView grid, BaseActivity baseactivity) {
		super();
		this.grid = grid;
		// Starts from the grid's accumulated data items. GridDataRefresher reassigns this field
		// when a later page arrives.
		items = CListGridView.getDataItems(grid);

		activity = baseactivity;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		MyGridImageView imageview = null;
		DataItem dataItem = (DataItem) items.get(i);

		if (view == null) {
			if (dataItem == null)
				return imageview;

			imageview = new MyGridImageView(activity, true);
			// The cell and the requested image URL both use cellSize for width and height.
			imageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)));
			imageview.setAdjustViewBounds(false);
		} else {
			imageview = (MyGridImageView) view;
		}

		activity.imageLoader.displayWithPlaceholder(
				activity,
				ApiClient.getImageUrl(activity, dataItem.imageUrl, CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)),
				imageview, activity.defaultImage, CListGridView.getCellSize(grid),
				CListGridView.getCellSize(grid), null, 0);

		imageview.setClickable(true);
		// A listener is made on each bind so a recycled cell's click refers to the item it now
		// shows.
		imageview.setOnClickListener(new GridItemClickListener(this, dataItem));
		return imageview;
	}
}

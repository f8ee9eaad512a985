/*
 * Shows the grid's list items as thumbnail cells. A thumbnail works as a filter:
 * ThumbClickListener reloads the grid from page 1 with that item's id as the filter and clears
 * what was accumulated.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.component.MyGridImageView;
import cn.zhui.client3719776.view.CListGridView;

import java.util.ArrayList;

public final class GridThumbAdapter extends BaseAdapter {
	/**
	 * Package-visible so that ThumbClickListener can reach the grid.
	 */
	final CListGridView grid;
	ArrayList thumbs;

	private BaseActivity activity;

	GridThumbAdapter(CListGridView grid, BaseActivity activity) {
		super();
		this.grid = grid;
		// Taken from the grid's list items at construction; GridDataRefresher reassigns it on
		// later pages.
		thumbs = CListGridView.getListItems(grid);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return thumbs.size();
	}

	@Override
	public final Object getItem(int i) {
		return thumbs.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		MyGridImageView imageview = null;
		if (view == null) {
			if ((ListItem) thumbs.get(i) == null) {
				return imageview;
			}

			imageview = new MyGridImageView(activity, true);
			// The cell is square, but the image is requested at cell width with 0 passed as
			// height. CENTER then places it unscaled in the middle of the cell.
			imageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)));
			imageview.setAdjustViewBounds(false);
			imageview.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageview = (MyGridImageView) view;
		}

		final ListItem listItem = (ListItem) thumbs.get(i);
		activity.imageLoader.displayWithPlaceholder(
				activity,
				ApiClient.getImageUrl(activity, listItem.imageUrl, CListGridView.getCellSize(grid), 0),
				imageview, activity.defaultImage, CListGridView.getCellSize(grid), 0, null, 0);

		imageview.setClickable(true);
		// A listener is made on each bind so the click filters by the thumbnail the recycled cell
		// now shows.
		imageview.setOnClickListener(new ThumbClickListener(this, listItem));
		return imageview;
	}
}

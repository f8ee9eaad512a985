package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;

import java.util.List;

/**
 * The rows of a paged list, one an entry of its data; the list's scroll-end listener hears where it
 * stands when its scrolling stops, so that it can load the next page.
 */
public abstract class ListItemAdapter extends BaseAdapter {
	private final ScrollEndListener callback;
	private AbsListView attached;
	/**
	 * The caller's list itself, not a copy; changes to it show after notifyDataSetChanged.
	 */
	List data;

	public ListItemAdapter(BaseActivity activity, ScrollEndListener callback, List items) {
		this.callback = callback;
		this.data = items;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an entry when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Set once per list, on the first row drawn in it, and it replaces any scroll listener the
		// list had; a null callback never sets one.
		if (callback != null && parent instanceof AbsListView && parent != attached) {
			attached = (AbsListView) parent;
			attached.setOnScrollListener(new ScrollEndNotifier(callback));
		}
		return createItemView(position, convertView, parent);
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);

	/** A row of the layout with its picture (40 dp) and title, as the home's entries show. */
	public static View titleRow(BaseActivity activity, int layout, View convertView, ViewGroup parent, String title, String imageUrl) {
		// A reused convertView keeps its old content, so every field must be set again on each
		// call.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.home_item_title)).setText(title);
		// 40 dp in pixels, e.g. 80 px at density 2, used both for the requested image and for the
		// view.
		int size = DensityUtil.dpToPx(activity, 40.0F);
		activity.imageLoader.display(activity, ApiClient.getImageUrl(activity, imageUrl, size, size),
				(ImageView) row.findViewById(R.id.home_item_icon), size, size, null, 0);
		return row;
	}
}

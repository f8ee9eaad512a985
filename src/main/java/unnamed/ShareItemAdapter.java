/*
 * Feeds ShareItem entries to a list view. Each row inflates sharelist_items, and its icon and text
 * views are cached in a ShareItemViewHolder stored as the row's tag, so recycled rows skip
 * findViewById.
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
import cn.zhui.client3719776.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {
	private ShareActivity activity;
	private Context context;
	/**
	 * Raw list: every element must be a ShareItem, or getView throws ClassCastException.
	 */
	private List items;
	private LayoutInflater inflater;
	
	public ShareItemAdapter(ShareActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int id) {
		// The row position doubles as the id.
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder;
		
		// A null convertView means no row to recycle; otherwise the tag set here on an earlier
		// call holds the views.
		if (convertView == null) {
			holder = new ShareItemViewHolder(this.activity);
			convertView = this.inflater.inflate(R.layout.sharelist_items, null);
			holder.icon = ((ImageView) convertView.findViewById(R.id.shareicon));
			holder.label = ((TextView) convertView.findViewById(R.id.sharetext));
			convertView.setTag(holder);
		}
		else {
			holder = (ShareItemViewHolder)convertView.getTag();
		}

		// icon is an Integer unboxed for setImageResource, so a null icon throws.
		holder.icon.setImageResource(((ShareItem)this.items.get(position)).icon);
		holder.label.setText(((ShareItem)this.items.get(position)).label);
		
		return convertView;
	}
}

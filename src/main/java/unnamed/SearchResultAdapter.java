/*
 * Supplies the list rows for a shop's goods and handles taps on them. getView casts each entry to
 * GoodsItem, reuses the recycled row or inflates goods_item, then fills in the title, the
 * formatted price and a square image. onItemClick runs the tapped item's action through
 * ActionRouter. setItems only swaps the backing list, so a caller that changes it must call
 * notifyDataSetChanged itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * The rows of a shop's items: picture, title and price; a tap opens the item's detail.
 */
public final class SearchResultAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	/**
	 * Every entry must be a GoodsItem, because getView and onItemClick cast without checking.
	 */
	private ArrayList items;

	public SearchResultAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public final void setItems(ArrayList items) {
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
		GoodsItem item = (GoodsItem) items.get(position);
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.goods_item, parent, false);
		((TextView) convertView.findViewById(R.id.goods_item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.goods_item_price)).setText(activity.getString(R.string.price_format, item.price));
		// One pixel size serves as the width and height requested in the image address and as the
		// size the view displays.
		int size = DensityUtil.dpToPx(activity, 64.0F);
		activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size),
				(ImageView) convertView.findViewById(R.id.goods_item_image), activity.defaultImage, size, size, null, 0);
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// A position at or past the end of items is ignored instead of throwing
		// IndexOutOfBoundsException.
		if (position < items.size())
			ActionRouter.runAction(activity, ((GoodsItem) items.get(position)).action, null);
	}
}

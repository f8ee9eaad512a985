/*
 * Binds a list of HomePageItem entries, one row each, showing the goods' picture at a 64 dp square
 * and its name; a tap runs the goods' own action through ActionRouter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/**
 * The goods rows of a personal center's kid=3 and kid=4 tabs: picture and name; a row opens its goods.
 */
public final class PersonalCenterFriendAdapter extends BaseAdapter {
	final WeShopPersonalCenterView centerView;
	final Context activity;
	ArrayList items;

	public PersonalCenterFriendAdapter(WeShopPersonalCenterView centerView, Context activity, ArrayList items) {
		this.centerView = centerView;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. The picture, the name and the click listener are all
		// set again below, so nothing of the earlier goods stays bound.
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.goods_item, null);
		// Declared final so the anonymous listener can capture this row's goods. Each bind makes a
		// new listener that replaces the one a recycled row had.
		final HomePageItem.Goods goods = ((HomePageItem) items.get(position)).goods;
		// One pixel size serves both the requested image URL and the display call.
		int size = DensityUtil.dpToPx(activity, 64);
		((BaseActivity) activity).imageLoader.display(activity, ApiClient.getImageUrl(activity, goods.imageUrl, size, size),
				(ImageView) row.findViewById(R.id.goods_item_image), size, size, null, 0);
		((TextView) row.findViewById(R.id.goods_item_title)).setText(goods.name);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionRouter.runAction(activity, goods.action, null);
			}
		});
		return row;
	}
}

/*
 * Feeds a list of product image URLs to an adapter view, one full-width image per row. Each row's
 * ImageView is sized once when inflated and is reused through the row's tag. Every bind asks the
 * activity's image loader for a server image of that same pixel size, with the default image as
 * the placeholder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.List;

public final class ProductImageAdapter extends BaseAdapter {
	private List urls;
	private WeShopDetailPageView detailView;
	private LayoutInflater inflater;

	public ProductImageAdapter(WeShopDetailPageView detailView, List urls) {
		super();

		this.detailView = detailView;
		this.urls = urls;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_image_item, null);

			imageView = (ImageView) convertView.findViewById(R.id.product_image);
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
			// The height is screenWidth * 739 / 1000 in integer math; a screen 1080 px wide gives
			// 798120 / 1000 = 798 px.
			imageView.getLayoutParams().height = (WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000);
			// CENTER_CROP fills that fixed box and crops whatever overflows, so no empty bands
			// appear.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag holds the ImageView itself, because a row has only this one view to keep.
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}

		WeShopDetailPageView.getActivity(detailView).imageLoader.displayWithPlaceholder(WeShopDetailPageView.getActivity(detailView),
				ApiClient.getImageUrl(WeShopDetailPageView.getActivity(detailView), (String) urls.get(position), WeShopDetailPageView.getActivity(detailView).screenWidth, WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000), imageView,
				WeShopDetailPageView.getActivity(detailView).defaultImage, WeShopDetailPageView.getActivity(detailView).screenWidth, WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000, null, 0);
		return convertView;
	}
}

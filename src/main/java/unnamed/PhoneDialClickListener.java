/*
 * Opens the dialer with the shop's phone number on click, and does nothing when the number is
 * empty. ACTION_DIAL only fills in the number and needs no call permission. FLAG_ACTIVITY_NEW_TASK
 * starts the dialer as its own task.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class PhoneDialClickListener implements View.OnClickListener {
	private ShopInfo shop;
	private WeShopAroundDetailView detailView;

	public PhoneDialClickListener(WeShopAroundDetailView view, ShopInfo data) {
		this.detailView = view;
		this.shop = data;
	}

	@Override
	public final void onClick(View v) {
		if (!this.shop.phone.equals("")) {
			Uri acquire = Uri.parse("tel:" + this.shop.phone);
			Intent intent = new Intent(Intent.ACTION_DIAL, acquire);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
		}
	}
}

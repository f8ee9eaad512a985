/*
 * Returns to the main activity from the my-orders view. CLEAR_TOP with SINGLE_TOP finishes the
 * activities above an existing main instance and delivers the intent to that instance instead of
 * creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class MainActivityClickListener implements View.OnClickListener {
	private WeShopMyOrderView view;
	public MainActivityClickListener(WeShopMyOrderView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(view).startActivity(intent);
	}
}

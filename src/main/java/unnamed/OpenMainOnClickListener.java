/*
 * Returns from the order screen to the main activity when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class OpenMainOnClickListener implements View.OnClickListener {
	private WeShopMyOrderView view;

	public OpenMainOnClickListener(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view),
				main.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing main activity in the task and
		// finishes the ones above it, instead of stacking a new instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(this.view).startActivity(intent);
	}
}

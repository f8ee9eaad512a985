/*
 * Reloads the my-orders list from the first page when a started screen returns result code 60235.
 * The held orders are cleared, the page is reset to 1 and the view's load task reruns on a new
 * thread. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class MyOrderResultListener implements ActivityResultListener {
	private WeShopMyOrderView view;
	public MyOrderResultListener(WeShopMyOrderView view) {
		this.view = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == 60235) {
			WeShopMyOrderView.getOrders(view).clear();
			WeShopMyOrderView.setPage(view, 1);
			new Thread(WeShopMyOrderView.getLoadTask(view)).start();
		}
		
	}
	
}

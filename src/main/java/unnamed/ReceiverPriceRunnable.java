/*
 * Background repricing after a receiver change. It fetches the price for the current count with
 * the new receiver id and hands the result to OrderSubmitRefresher through the view's handler.
 * Failures are only logged, and the earlier price stays in place.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class ReceiverPriceRunnable implements Runnable {
	final OrderReceiverResultListener owner;

	ReceiverPriceRunnable(OrderReceiverResultListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			PriceResult priceResult = ApiClient.fetchPrice(WeShopOrderSubmitView.getActivity(owner.view), WeShopOrderSubmitView.getSkuInfo(owner.view).shopId, WeShopOrderSubmitView.getCurrentCount(owner.view), WeShopOrderSubmitView.getReceiverId(owner.view), WeShopOrderSubmitView.getSkuInfo(owner.view).skuId);
			WeShopOrderSubmitView.getHandler(owner.view).post(new OrderSubmitRefresher(this, priceResult));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Background step of a count change. It asks the server for a price for the pending newCount, not
 * the committed buyCount, with the shop, receiver and SKU ids. The result is posted to
 * PriceApplyRunnable through the view's handler. A failed call is only logged, so buyCount keeps
 * its old value and the changed flag stays set.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class PriceFetchRunnable implements Runnable {
	final CountConfirmClickListener owner;

	PriceFetchRunnable(CountConfirmClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			PriceResult priceResult = ApiClient.fetchPrice(WeShopOrderSubmitView.getActivity(owner.owner.view), WeShopOrderSubmitView.getSkuInfo(owner.owner.view).shopId, WeShopOrderSubmitView.getNewCount(owner.owner.view), WeShopOrderSubmitView.getReceiverId(owner.owner.view), WeShopOrderSubmitView.getSkuInfo(owner.owner.view).skuId);
			WeShopOrderSubmitView.getHandler(owner.owner.view).post(new PriceApplyRunnable(this, priceResult));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

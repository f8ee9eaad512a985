/*
 * Posted through the view's handler with the price result from PriceFetchRunnable. On success it
 * stores the result and sets discount and freight, treating a missing or empty amount as 0.0. If
 * the count dialog changed the count, it also commits newCount to buyCount, clears the flag and
 * redraws total and count. On failure it only shows the server message.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class PriceApplyRunnable implements Runnable {
	private PriceFetchRunnable task;
	private PriceResult result;
	
	PriceApplyRunnable(PriceFetchRunnable task, PriceResult result) {
		this.task = task;
		this.result = result;
	}
	@Override
	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.setPriceResult(task.owner.owner.view, result);
			// A discount counts only when discountInfo reports at least one and carries a
			// non-empty amount; count 0 with amount "5" gives 0.0.
			if ((result.discountInfo.count > 0) && (result.discountInfo.amount != null) && (result.discountInfo.amount.value != null) && (!result.discountInfo.amount.value.equals("")))
				WeShopOrderSubmitView.setDiscount(task.owner.owner.view, Double.parseDouble(result.discountInfo.amount.value));
			else 
				WeShopOrderSubmitView.setDiscount(task.owner.owner.view, 0.0);
			if ((result.freightInfo == null) || (result.freightInfo.amount == null) || (result.freightInfo.amount.value == null) || (result.freightInfo.amount.value.equals(""))) {
				WeShopOrderSubmitView.setFreight(task.owner.owner.view, 0.0);
			} else {
				WeShopOrderSubmitView.setFreight(task.owner.owner.view, Double.parseDouble(result.freightInfo.amount.value));
			}
			// Once cleared, a later result with no new slider change leaves buyCount alone.
			if (WeShopOrderSubmitView.isCountChanged(task.owner.owner.view)) {
				WeShopOrderSubmitView.setCountChanged(task.owner.owner.view, false);
				WeShopOrderSubmitView.getSkuInfo(task.owner.owner.view).buyCount = WeShopOrderSubmitView.getNewCount(task.owner.owner.view);
				// Total is price × new count − discount + freight, e.g. 20 × 3 − 5 + 8 = 63; a chosen
				// coupon counts instead of the discount.
				WeShopOrderSubmitView.showTotal(task.owner.owner.view);
				WeShopOrderSubmitView.getCountText(task.owner.owner.view).setText(WeShopOrderSubmitView.getNewCount(task.owner.owner.view) + "");
			}
		} else {
			WeShopOrderSubmitView.showMessage(task.owner.owner.view, WeShopOrderSubmitView.getActivity(task.owner.owner.view), result.status.message);
		}
	}
}

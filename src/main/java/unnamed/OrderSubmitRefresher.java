/*
 * Applies a price answer to the order submit view. A failed status only shows its message;
 * otherwise the result, discount and freight are handed to the view before the total is shown.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

/**
 * Shows the price for the receiver that was picked: its discount, freight and the total.
 */
final class OrderSubmitRefresher implements Runnable {
	private final ReceiverPriceRunnable task;
	private final PriceResult result;

	OrderSubmitRefresher(ReceiverPriceRunnable task, PriceResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderSubmitView view = task.owner.view;
		if (!result.status.success) {
			WeShopOrderSubmitView.showMessage(view, WeShopOrderSubmitView.getActivity(view), result.status.message);
			return;
		}
		WeShopOrderSubmitView.setPriceResult(view, result);
		// The discount counts only when at least one exists and an amount came, otherwise 0.0;
		// e.g. count 2 with amount "5.00" gives 5.0, and a non-numeric value makes parseDouble
		// throw.
		WeShopOrderSubmitView.setDiscount(view, result.discountInfo.count > 0 && result.discountInfo.amount != null ? Double.parseDouble(result.discountInfo.amount.value) : 0.0);
		// Freight is left null in PriceResult when the answer lacked "Freight", so both it and its
		// amount are checked before parsing.
		WeShopOrderSubmitView.setFreight(view, result.freightInfo != null && result.freightInfo.amount != null ? Double.parseDouble(result.freightInfo.amount.value) : 0.0);
		WeShopOrderSubmitView.showTotal(view);
	}
}

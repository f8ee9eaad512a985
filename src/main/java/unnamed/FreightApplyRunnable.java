/*
 * Applies a freight quote result to the order cart view. FreightCalcRunnable posts it to the
 * view's UI handler because it changes widgets. On success it rewrites element 0 of each cart
 * group whose count matches a returned shopId, and refreshes the cart list. It then passes every
 * positive, non-empty quote amount to updateFreight and shows the recomputed grand total. On
 * failure it shows the status message instead.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightApplyRunnable implements Runnable {
	private FreightCalcRunnable task;
	private FreightResult result;

	FreightApplyRunnable(FreightCalcRunnable freightCalcRunnable, FreightResult freightResult) {
		this.task = freightCalcRunnable;
		this.result = freightResult;
	}

	public final void run() {
		if (this.result.status.success) {
			for (int i = 0; i < this.task.listener.view.cartGroups.size(); i++) {
				// Only element 0 of each group list is read and changed. Its count field is
				// compared with every result item's shopId, so a group with no matching shop keeps
				// its old name and price.
				CartItemInfo item = (CartItemInfo) ((ArrayList) this.task.listener.view.cartGroups
						.get(i)).get(0);
				for (int j = 0; j < this.result.items.size(); j++)
					if (item.count == ((FreightItem) this.result.items.get(j)).shopId)
						switch (((FreightItem) this.result.items.get(j)).quote.state) {
						// States -1 and 0 set the name to the weshop_cart_freightisactual string
						// and the price to the quote text. State 1 sets the name to the quote text
						// and the price to the amount's text. Any other state leaves the item
						// untouched.
						case -1:
						case 0:
							item.name = WeShopOrderCartView.getActivity(
									this.task.listener.view).getResources()
									.getString(R.string.weshop_cart_freightisactual);
							item.price = ((FreightItem) this.result.items.get(j)).quote.text;
							break;
						case 1:
							item.name = ((FreightItem) this.result.items.get(j)).quote.text;
							item.price = ((FreightItem) this.result.items.get(j)).quote.amount
									.getText();
							break;
						}
			}
			WeShopOrderCartView.getCartAdapter(this.task.listener.view)
					.notifyDataSetChanged();
			for (int i = 0; i < this.result.items.size(); i++) {
				FreightQuote quote = ((FreightItem) this.result.items.get(i)).quote;
				// Only quotes with a positive state and a non-null, non-empty amount value reach
				// updateFreight. The value goes through Double.parseDouble, so it must be numeric
				// or a NumberFormatException leaves run.
				if ((quote.state > 0) && (quote.amount != null)
						&& (quote.amount.value != null) && (!quote.amount.value.equals(""))) {
					WeShopOrderCartView.updateFreight(this.task.listener.view,
							Double.parseDouble(quote.amount.value));
				}
			}
			// Total is goods minus discount plus freight, formatted to two decimals. For example,
			// 100.0 - 10.0 + 8.5 shows as the currency symbol followed by "98.50".
			double price = WeShopOrderCartView.getGoodsTotal(this.task.listener.view)
					- WeShopOrderCartView.getDiscountTotal(this.task.listener.view)
					+ WeShopOrderCartView.getFreightTotal(this.task.listener.view);
			WeShopOrderCartView.getTotalView(this.task.listener.view).setText(
					WeShopOrderCartView.getCurrencySymbol(this.task.listener.view)
							+ java.lang.String.format("%.2f", Double.valueOf(price)));
		} else {
			// The failure branch shows the server's status message and leaves the cart rows and
			// total as they were.
			WeShopOrderCartView.showMessage(this.task.listener.view,
					WeShopOrderCartView.getActivity(this.task.listener.view),
					this.result.status.message);
		}
	}
}

package unnamed;

import android.widget.TextView;

/**
 * The views of the summary row of an order's detail.
 */
public final class OrderSummaryHolder {
	TextView titleText, subtitleText, detailText, footerTitleText, footerSubtitleText;

	/**
	 * The adapter argument is not kept, and every view field starts null.
	 */
	OrderSummaryHolder(WeShopOrderDetailAdapter adapter) {
	}
}

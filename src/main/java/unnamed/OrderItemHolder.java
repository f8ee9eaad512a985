package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an order's line in its detail.
 */
public final class OrderItemHolder {
	ImageView productImage;
	TextView labelText, nameText, descriptionText, priceText, quantityText, firstActionButton, secondActionButton;

	/**
	 * The adapter argument is not kept, and every view field starts null.
	 */
	OrderItemHolder(WeShopOrderDetailAdapter adapter) {
	}
}

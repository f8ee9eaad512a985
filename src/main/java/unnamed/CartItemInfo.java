package unnamed;

import java.io.Serializable;

/**
 * A row of a shop's group on the cart: an item with its price and count, or, first in the group,
 * the freight, whose count holds the shop's id.
 */
public class CartItemInfo implements Serializable {
	public String name;
	public String price;
	/**
	 * On the freight row that opens a shop's group this is the shop's id, not a quantity.
	 */
	public int count;

	public CartItemInfo(String name, String price, int count) {
		this.name = name;
		this.price = price;
		this.count = count;
	}
}

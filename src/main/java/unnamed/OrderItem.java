package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A line of an order: the item (its id, picture, name, spec, price and count) with its label and
 * the actions on it. A row of the order's summary has no item id.
 */
public class OrderItem implements Serializable {
	public String orderId;
	public String itemId;
	public String imageUrl;
	public String name;
	public String description;
	public TextValue price;
	public int quantity;
	public String label;
	public ArrayList actions;

	public OrderItem(ResultSet rs) {
		this.orderId = rs.getString("OrderID");
		// itemId is null when the server sends no ItemID, as for a summary row.
		this.itemId = rs.has("ItemID") ? rs.getString("ItemID") : null;
		this.imageUrl = rs.getString("Image");
		this.name = rs.getString("Name");
		this.description = rs.getString("Description");
		this.price = TextValue.of(rs, "Price");
		this.quantity = rs.getInt("Quantity");
		this.label = rs.getString("Label");
		this.actions = ActionItem.list(rs, "Actions");
	}

	/**
	 * Builds one OrderItem per entry of the named list, in order. OrderGroup and OrderDetailData
	 * both use it.
	 */
	static ArrayList list(ResultSet rs, String name) {
		ArrayList items = new ArrayList();
		for (ResultSet item : rs.getList(name))
			items.add(new OrderItem(item));
		return items;
	}
}

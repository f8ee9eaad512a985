package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order in the list: its title, total, state, lines, the seller to contact and the actions that
 * its state allows.
 */
public class OrderGroup implements Serializable {
	public int id;
	public String title;
	public String price;
	public TextValue orderState;
	public String toUserId;
	public ArrayList items;
	public ArrayList actions;

	public OrderGroup(ResultSet rs) {
		// The order id is a number here, while its lines carry the order id as text.
		this.id = rs.getInt("Id");
		this.title = rs.getString("Title");
		this.price = rs.getString("Price");
		this.orderState = TextValue.of(rs, "State");
		this.toUserId = rs.getString("ToUserId");
		this.items = OrderItem.list(rs, "Items");
		// The actions keep the server's order. The first-button listener uses index 0 and the
		// second-button listener uses index 1.
		this.actions = ActionItem.list(rs, "Actions");
	}
}

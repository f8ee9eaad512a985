package unnamed;

import java.util.ArrayList;

/**
 * The cart's freight for a receiver, shop by shop.
 */
public class FreightResult {
	public ActionPage status;
	public ArrayList items = new ArrayList();

	public FreightResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// One FreightItem per shop, in the order the server lists them.
		for (ResultSet item : rs.getList("Items"))
			items.add(new FreightItem(item));
	}
}

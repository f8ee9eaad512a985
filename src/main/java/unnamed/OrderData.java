package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's orders, and how many pages there are.
 */
public class OrderData implements Serializable {
	public ActionPage status;
	public ArrayList orders = new ArrayList();
	public int pageCount;

	public OrderData(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet order : rs.getList("Orders"))
			orders.add(new OrderGroup(order));
		// pageCount is the server's count of order pages, not the size of orders.
		this.pageCount = rs.getInt("PageCount");
	}
}

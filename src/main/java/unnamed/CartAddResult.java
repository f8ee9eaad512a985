package unnamed;

/**
 * The answer to adding to the cart: how many pieces the cart now holds.
 */
public class CartAddResult {
	public ActionPage status;
	public int count;

	public CartAddResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// Count is the cart's total after the add, not only the pieces just added.
		this.count = rs.getInt("Count");
	}
}

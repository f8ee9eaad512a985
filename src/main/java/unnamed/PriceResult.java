package unnamed;

/**
 * The price of an order for a count and a receiver: its discount and its freight.
 */
public class PriceResult {
	public ActionPage status;
	public Part discountInfo;
	public Part freightInfo;

	/** How many discounts (or freight charges) there are, and their amount. */
	public static class Part {
		public int count;
		public TextValue amount;

		Part(ResultSet rs) {
			this.count = rs.getInt("Count");
			this.amount = TextValue.of(rs, "Amount");
		}
	}

	public PriceResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.discountInfo = new Part(rs.getObject("Discount"));
		// Freight is optional and freightInfo stays null without it. discountInfo is always built,
		// empty if Discount is absent.
		if (rs.has("Freight"))
			this.freightInfo = new Part(rs.getObject("Freight"));
	}
}

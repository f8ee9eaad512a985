package unnamed;

/**
 * The freight quote of one shop of the cart.
 */
public class FreightItem {
	public int shopId;
	public FreightQuote quote;

	public FreightItem(ResultSet rs) {
		this.shopId = rs.getInt("ShopID");
		// The Quote object carries the state, text and amount for this shop.
		this.quote = new FreightQuote(rs.getObject("Quote"));
	}
}

package unnamed;

import java.io.Serializable;

/**
 * A shop's part of an order: who is paid for it and who sells it.
 */
public class OrderShop implements Serializable {
	public String payeeUid;
	public String sellerUid;

	/**
	 * Both ids are kept as the text the server sends.
	 */
	public OrderShop(ResultSet rs) {
		this.payeeUid = rs.getString("PayeeUid");
		this.sellerUid = rs.getString("SellerUid");
	}
}

package unnamed;

import java.io.Serializable;

/**
 * A shop's part of an order: who is paid for it and who sells it.
 */
public class OrderItem2 implements Serializable {
	public String payeeUid;
	public String sellerUid;

	public OrderItem2(ResultSet rs) {
		this.payeeUid = rs.getString("PayeeUid");
		this.sellerUid = rs.getString("SellerUid");
	}
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order before it is submitted, as the server confirms it: the SKU and count, the default
 * receiver if the user has one, the coupons that may serve, the shops' parts, the freight and
 * discount, and the identity that the submit repeats.
 */
public class OrderInfo implements Serializable {
	public ActionPage status;
	public SkuInfo sku;
	public boolean hasReceiver;
	/** The receiver that the order goes to; null until there is one. */
	public ReceiverInfo receiver;
	public ArrayList coupons = new ArrayList();
	public ArrayList items = new ArrayList();
	public String orderIdentity;
	public ActionItem action;
	public double freight;
	public double discount;

	public OrderInfo(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.sku = new SkuInfo(rs.getObject("Sku"));
		if (rs.has("Receiver"))
			this.receiver = new ReceiverInfo(rs.getObject("Receiver"));
		this.hasReceiver = rs.getBoolean("HasReceiver");
		for (ResultSet coupon : rs.getList("Coupons"))
			coupons.add(new CouponItem(coupon));
		for (ResultSet item : rs.getList("Items"))
			items.add(new OrderItem2(item));
		this.orderIdentity = rs.getString("OrderIdentity");
		this.action = new ActionItem(rs.getObject("Action"));
		this.freight = rs.has("Freight") ? Double.parseDouble(rs.getString("Freight")) : 0;
		this.discount = rs.has("Discount") ? Double.parseDouble(rs.getString("Discount")) : 0;
	}
}

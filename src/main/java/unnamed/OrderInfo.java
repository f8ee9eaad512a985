package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order before it is submitted, as the server confirms it: the SKU and count, the default
 * receiver if the user has one, the coupons that may serve, the shops' parts, the freight and
 * discount, and the identity that the submit repeats. An order of the cart has the cart's id, its
 * goods total and its shops by index: their names, their rows (the freight first, see
 * CartItemInfo) and their coupons.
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
	public String cartId;
	public double goodsTotal;
	public ActionItem addressAction;
	public ArrayList shopNames = new ArrayList();
	public ArrayList cartGroups = new ArrayList();
	public ArrayList couponGroups = new ArrayList();

	public OrderInfo(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.sku = new SkuInfo(rs.getObject("Sku"));
		// receiver stays null when Receiver is absent. hasReceiver is read on its own, so the
		// server sets the two independently.
		if (rs.has("Receiver"))
			this.receiver = new ReceiverInfo(rs.getObject("Receiver"));
		this.hasReceiver = rs.getBoolean("HasReceiver");
		for (ResultSet coupon : rs.getList("Coupons"))
			coupons.add(new CouponItem(coupon));
		for (ResultSet item : rs.getList("Items"))
			items.add(new OrderShop(item));
		this.orderIdentity = rs.getString("OrderIdentity");
		this.action = new ActionItem(rs.getObject("Action"));
		// An absent Freight, Discount or GoodsTotal counts as 0, but a present, non-numeric value
		// throws NumberFormatException.
		this.freight = rs.has("Freight") ? Double.parseDouble(rs.getString("Freight")) : 0;
		this.discount = rs.has("Discount") ? Double.parseDouble(rs.getString("Discount")) : 0;
		this.cartId = rs.getString("CartID");
		this.goodsTotal = rs.has("GoodsTotal") ? Double.parseDouble(rs.getString("GoodsTotal")) : 0;
		this.addressAction = new ActionItem(rs.getObject("AddressAction"));
		// shopNames, cartGroups and couponGroups grow together, so index i in all three is the
		// same shop.
		for (ResultSet shop : rs.getList("Shops")) {
			shopNames.add(shop.getString("Name"));
			ArrayList rows = new ArrayList();
			// Row 0 is the freight, with ShopID in the count slot. The lines follow, so a shop
			// with two lines makes three rows.
			rows.add(new CartItemInfo(shop.getString("FreightName"), shop.getString("Freight"), shop.getInt("ShopID")));
			for (ResultSet line : shop.getList("Lines"))
				rows.add(new CartItemInfo(line.getString("Name"), line.getString("Price"), line.getInt("Count")));
			cartGroups.add(rows);
			couponGroups.add(CouponItem.list(shop, "Coupons"));
		}
	}
}

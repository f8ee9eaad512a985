package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon: type 1 a voucher, 2 a discount, 3 a shop's coupon, 0 none (on the cart); its amount
 * and the order total it needs, how long it is valid, and the action a tap runs. An offered one
 * waits to be accepted under its logId.
 */
public class CouponItem implements Serializable {
	public int couponId;
	public int logId;
	public int type;
	public String title;
	public TextValue amount;
	public TextValue threshold;
	/** Days left, or null when it does not expire. */
	public TextValue expiry;
	public boolean hasValidity;
	public String validFrom;
	public String validTo;
	public String remark;
	public boolean offered;
	public ActionItem action;
	/** Picked on the cart; the amount of a checked one is taken off the total. */
	public boolean checked;

	public CouponItem(ResultSet rs) {
		this.couponId = rs.getInt("CouponID");
		this.logId = rs.getInt("LogID");
		this.type = rs.getInt("Type");
		this.title = rs.getString("Title");
		this.amount = TextValue.of(rs, "Amount");
		this.threshold = TextValue.of(rs, "Threshold");
		this.expiry = TextValue.of(rs, "Expiry");
		// ValidFrom and ValidTo must not be null, because their lengths are read below.
		this.validFrom = rs.getString("ValidFrom");
		this.validTo = rs.getString("ValidTo");
		// Both dates are needed for a validity range; if either is empty, hasValidity is false.
		this.hasValidity = validFrom.length() > 0 && validTo.length() > 0;
		this.remark = rs.getString("Remark");
		this.offered = rs.getBoolean("Offered");
		// Action is optional; without it, action stays null.
		if (rs.has("Action"))
			this.action = new ActionItem(rs.getObject("Action"));
	}

	/** The coupons in the array under the name. */
	static ArrayList list(ResultSet rs, String name) {
		// Starts empty, so an array with no entries gives an empty list, not null.
		ArrayList coupons = new ArrayList();
		for (ResultSet coupon : rs.getList(name))
			coupons.add(new CouponItem(coupon));
		return coupons;
	}
}

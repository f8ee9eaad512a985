package unnamed;

import java.util.ArrayList;

/**
 * A page of the user's coupons, with the coupons offered to the user after them.
 */
public class CouponListResponse {
	public ActionPage status;
	public ArrayList coupons;
	public ArrayList extraCoupons;
	/** Null when the answer has no pages. */
	public Paging pageInfo;

	public CouponListResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.coupons = CouponItem.list(rs, "Coupons");
		// Both lists are always set, though they may be empty; only pageInfo may be null.
		this.extraCoupons = CouponItem.list(rs, "ExtraCoupons");
		if (rs.has("Paging"))
			this.pageInfo = new Paging(rs.getObject("Paging"));
	}
}

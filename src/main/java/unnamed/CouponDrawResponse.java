package unnamed;

/**
 * The answer to a coupon code: its status and the coupon that it added.
 */
public class CouponDrawResponse {
	public ActionPage status;
	public int couponId;

	public CouponDrawResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// couponId names the coupon the code added. Check status before using it.
		this.couponId = rs.getInt("CouponID");
	}
}

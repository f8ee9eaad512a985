package unnamed;

/**
 * The buyer's remark to one shop of the cart; count holds the shop's id.
 */
public class CartRemark {
	/**
	 * Starts empty, so a shop with no remark still sends a string.
	 */
	public String remark = "";
	public int count;

	public CartRemark(int count) {
		this.count = count;
	}
}

package unnamed;

/**
 * What paying an order needs: the order's number for the payment service, its key and channel, and
 * the parameters the service takes.
 */
public class PayInfoResponse {
	public ActionPage status;
	public String orderNumber;
	public String signKey;
	public String channel;
	public String payParams;

	/**
	 * Every field stays the server's text, and none is parsed here.
	 */
	public PayInfoResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.orderNumber = rs.getString("OrderNumber");
		this.signKey = rs.getString("SignKey");
		this.channel = rs.getString("Channel");
		this.payParams = rs.getString("PayParams");
	}
}

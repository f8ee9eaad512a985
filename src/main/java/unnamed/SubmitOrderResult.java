package unnamed;

import java.util.ArrayList;

/**
 * The answer to a submitted order: whether it is to be paid, its trade id (a cart's trade ids, one
 * for each shop, joined by commas), and the ways to pay (actions whose type is the pay type).
 */
public class SubmitOrderResult {
	public ActionPage status;
	public boolean needPay;
	public String tradeId;
	public String tradeIds;
	public ArrayList payTypes;

	/**
	 * Each field is read under its server name. StatusInfo becomes the status page, and PayTypes
	 * becomes the list of pay actions.
	 */
	public SubmitOrderResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.needPay = rs.getBoolean("NeedPay");
		this.tradeId = rs.getString("TradeId");
		this.tradeIds = rs.getString("TradeIds");
		this.payTypes = ActionItem.list(rs, "PayTypes");
	}
}

package unnamed;

/**
 * Whether the server has seen an order paid.
 */
public class PayCheckResult {
	public ActionPage page;
	public boolean paid;

	public PayCheckResult(ResultSet rs) {
		this.page = new ActionPage(rs.getObject("StatusInfo"));
		// paid and the status above are separate values, and both are read.
		this.paid = rs.getBoolean("Paid");
	}
}

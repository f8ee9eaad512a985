package unnamed;

import java.util.ArrayList;

/**
 * The tracking of an order's package: its records, newest first, and the order's packages, each
 * the action that tracks it.
 */
public class LogisticInfo {
	public ActionPage header;
	public Body body;

	public static class Body {
		public ArrayList records = new ArrayList();
		public ArrayList packages;
	}

	public LogisticInfo(ResultSet rs) {
		this.header = new ActionPage(rs.getObject("StatusInfo"));
		// Body is always set; records is empty when Records is.
		this.body = new Body();
		for (ResultSet record : rs.getList("Records"))
			body.records.add(new LogisticRecord(record));
		// packages comes from ActionItem.list rather than a loop like the one for records.
		body.packages = ActionItem.list(rs, "Packages");
	}
}

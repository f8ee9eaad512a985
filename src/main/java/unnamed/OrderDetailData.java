package unnamed;

import java.util.ArrayList;

/**
 * An order's detail: its lines, then a row for its summary (who receives it, its state) and the
 * footer (its total).
 */
public class OrderDetailData {
	public ActionPage status;
	public ArrayList items;
	public Text summary;
	public Text footer;

	/** Lines of text under a title. */
	public static class Text {
		public String title;
		public String subtitle;
		public String detail;

		/**
		 * Summary and footer share this shape, and the same three keys are read from either
		 * object.
		 */
		Text(ResultSet rs) {
			this.title = rs.getString("Title");
			this.subtitle = rs.getString("Subtitle");
			this.detail = rs.getString("Detail");
		}
	}

	public OrderDetailData(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// Lines are parsed through OrderItem.list, as in OrderGroup.
		this.items = OrderItem.list(rs, "Items");
		this.summary = new Text(rs.getObject("Summary"));
		this.footer = new Text(rs.getObject("Footer"));
	}
}

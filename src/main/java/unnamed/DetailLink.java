package unnamed;

import java.io.Serializable;

/** An item related to the shown one: its title, and the action that opens it. */
public class DetailLink implements Serializable {
	public String title;
	public ActionItem url;

	public DetailLink(ResultSet rs) {
		this.title = rs.getString("Title");
		// Action must be present, because it is read without a check.
		this.url = new ActionItem(rs.getObject("Action"));
	}
}

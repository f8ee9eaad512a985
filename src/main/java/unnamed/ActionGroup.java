package unnamed;

import java.io.Serializable;

/**
 * A group of actions that the server answers with, which opens as a form.
 */
public class ActionGroup implements Serializable {
	public ActionPage status;
	public String title;

	public ActionGroup(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.title = rs.getString("Title");
	}
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo object of every answer: whether the request succeeded, the server's message, and
 * the actions it offers with it.
 */
public class ActionPage implements Serializable {
	public boolean success;
	public String message;
	public ArrayList actions;
	/** True when a choice list of these actions offers no retry entry after them. */
	public boolean hideRetry;

	public ActionPage(ResultSet rs) {
		this.success = rs.getBoolean("Success");
		this.message = rs.getString("Message");
		this.actions = ActionItem.list(rs, "Actions");
		this.hideRetry = rs.getBoolean("HideRetry");
	}
}

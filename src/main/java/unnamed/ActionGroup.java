package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of actions that the server answers with. Display type 0 is a form: its fields and a
 * button per action; display type 1 is a card of its items, whose button runs the first one.
 */
public class ActionGroup implements Serializable {
	public ActionPage status;
	public String id;
	public String title;
	public int displayType;
	/**
	 * Only fields gets a list here; actions and items get theirs from ActionItem.list.
	 */
	public ArrayList fields = new ArrayList();
	public ArrayList actions;
	public ArrayList items;

	public ActionGroup(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.id = rs.getString("ID");
		this.title = rs.getString("Title");
		this.displayType = rs.getInt("DisplayType");
		// One FormField per entry of the Fields array, kept in the array's order.
		for (ResultSet field : rs.getList("Fields"))
			fields.add(new FormField(field));
		this.actions = ActionItem.list(rs, "Actions");
		this.items = ActionItem.list(rs, "Items");
	}
}

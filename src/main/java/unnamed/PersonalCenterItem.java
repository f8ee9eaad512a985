package unnamed;

import java.util.ArrayList;

/**
 * An entry with pictures, a title and a summary, and the action that a tap runs.
 */
public class PersonalCenterItem {
	/** The pictures' addresses; an empty first one means none. */
	public ArrayList images = new ArrayList();
	public String title;
	/** Null when the entry has none. */
	public TextValue summary;
	public ActionItem action;

	public PersonalCenterItem(ResultSet rs) {
		for (ResultSet image : rs.getList("Images"))
			images.add(image.getString("Url"));
		if (images.isEmpty())
			images.add("");
		this.title = rs.getString("Title");
		this.summary = TextValue.of(rs, "Summary");
		this.action = new ActionItem(rs.getObject("Action"));
	}
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a personal center's record list or gallery: its pictures, title and summary, and the
 * action that it opens.
 */
public class PersonalCenterItem implements Serializable {
	public ArrayList images = new ArrayList();
	public String title;
	public TextValue summary;
	public ActionItem action;

	public PersonalCenterItem(ResultSet rs) {
		for (ResultSet image : rs.getList("Images"))
			images.add(image.getString("Url"));
		this.title = rs.getString("Title");
		this.summary = TextValue.of(rs, "Summary");
		this.action = new ActionItem(rs.getObject("Action"));
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * HTML mode as the server sets it: the page's address and title, whether the navigation bar
 * shows, and the promotion icon with its hint and actions (mode 0: a tap on the icon runs the
 * first action).
 */
public class HtmlModeConfig {
	public ActionPage status;
	public String url;
	public String title;
	public boolean navigationEnabled;
	public int mode;
	public String iconUrl;
	public String hint;
	public ArrayList items;

	public HtmlModeConfig(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.url = rs.getString("Url");
		this.title = rs.getString("Title");
		this.navigationEnabled = rs.getBoolean("Navigation");
		this.mode = rs.getInt("IconMode");
		this.iconUrl = rs.getString("Icon");
		this.hint = rs.getString("Hint");
		// The icon's actions come from IconActions; with an empty iconUrl the holder loads no
		// icon, so these go unused.
		this.items = ActionItem.list(rs, "IconActions");
	}
}

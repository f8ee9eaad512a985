package unnamed;

import java.util.ArrayList;

/**
 * The app's home as the server defines it: its title, entries and menu entries, and its settings.
 */
public final class HomeConfig {
	public ActionPage status;
	public String title;
	public ArrayList items;
	public ArrayList menus;
	/** The server's switch that type-260 entries pass on as their mode ("1" on, "0" off). */
	public boolean enabled;
	public String firstLinkUrl;
	public String secondLinkUrl;

	public HomeConfig(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.title = rs.getString("Title");
		// Items and menus are both ActionItem lists built from their named arrays.
		this.items = ActionItem.list(rs, "Items");
		this.menus = ActionItem.list(rs, "Menus");
		this.enabled = rs.getBoolean("Enabled");
		// Both link addresses are kept as given; nothing here checks them.
		this.firstLinkUrl = rs.getString("FirstLinkUrl");
		this.secondLinkUrl = rs.getString("SecondLinkUrl");
	}
}

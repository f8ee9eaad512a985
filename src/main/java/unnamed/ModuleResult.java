package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module as the server answers it: on opening, its title and id; as a page, its HTML, or its
 * background and entries for the native layout.
 */
public class ModuleResult implements Serializable {
	public ActionPage page;
	public String title;
	public String moduleId;
	public String html;
	/** 0 when the page gives no colour. */
	public int backgroundColor;
	public String backgroundImageUrl;
	public ArrayList items;

	public ModuleResult(ResultSet rs) {
		this.page = new ActionPage(rs.getObject("StatusInfo"));
		this.title = rs.getString("Title");
		this.moduleId = rs.getString("ModuleID");
		this.html = rs.getString("Html");
		// Color.parseColor takes forms such as #RRGGBB and #AARRGGBB, "#FF0000" giving 0xFFFF0000,
		// and throws on anything else. An absent colour is 0, the same value as fully transparent.
		this.backgroundColor = rs.has("BackgroundColor") ? Color.parseColor(rs.getString("BackgroundColor")) : 0;
		this.backgroundImageUrl = rs.getString("BackgroundImage");
		this.items = ActionItem.list(rs, "Items");
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * An entry of a list or grid: its picture, its title and the actions that a tap runs, the first
 * one first; and its place on the map.
 */
public class DataItem {
	public String imageUrl;
	public String title;
	public ArrayList actions;
	public Detail detail = new Detail();

	public static class Detail {
		public MapItem mapItem;
	}

	public DataItem(ResultSet rs) {
		this.imageUrl = rs.getString("ImageUrl");
		this.title = rs.getString("Title");
		// The order is kept: the first action is the one a tap runs first.
		this.actions = ActionItem.list(rs, "Actions");
		// Map is read every time, so every entry gets a MapItem.
		this.detail.mapItem = new MapItem(rs.getObject("Map"));
	}
}

package unnamed;

/**
 * A group of a list's entries, shown by its picture and title; its id picks the group.
 */
public class ListItem {
	public String id;
	public String imageUrl;
	public String title;

	public ListItem(ResultSet rs) {
		// The id that CListFullView.showGroup receives when the row is tapped.
		this.id = rs.getString("Id");
		this.imageUrl = rs.getString("ImageUrl");
		this.title = rs.getString("Title");
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * A page of a list as ApiClient.fetchPage answers it: its entries, or the groups of entries that
 * pick them; the actions that filter or sort it; and the page it is.
 */
public class PageResult {
	public ActionPage page;
	public String title;
	public ArrayList actions;
	public ArrayList dataItems = new ArrayList();
	public ArrayList listItems = new ArrayList();
	public Paging paging;

	public PageResult(ResultSet rs) {
		this.page = new ActionPage(rs.getObject("StatusInfo"));
		this.title = rs.getString("Title");
		this.actions = ActionItem.list(rs, "Actions");
		for (ResultSet item : rs.getList("DataItems"))
			dataItems.add(item.getBoolean("Section") ? new ActionSection(item) : new DataItem(item));
		for (ResultSet item : rs.getList("ListItems"))
			listItems.add(item.getBoolean("Section") ? new ItemSection(item) : new ListItem(item));
		this.paging = new Paging(rs.getObject("Paging"));
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * A page of one of a post's lists (its replies, or who likes it): the rows, and whether more
 * follow.
 */
public class WeiboDetail {
	public ActionPage status;
	public Page page = new Page();
	public Detail detail = new Detail();

	public static class Page {
		public int currentPage;
	}

	public static class Detail {
		public PageList pageList = new PageList();
	}

	public static class PageList {
		/**
		 * Holds the ListItem rows in the order the server sent them.
		 */
		public ArrayList items = new ArrayList();
		/** Non-null when another page follows. */
		public String more;
	}

	public WeiboDetail(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// The server's PageIndex, stored as sent.
		page.currentPage = rs.getInt("PageIndex");
		for (ResultSet item : rs.getList("Items"))
			detail.pageList.items.add(new ListItem(item));
		// A null More marks the last page.
		detail.pageList.more = rs.has("More") ? rs.getString("More") : null;
	}
}

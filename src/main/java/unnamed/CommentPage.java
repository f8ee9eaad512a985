/*
 * Parses a server answer into its status, its page index and page count, and one CommentItem for
 * each entry of the "Comments" array, in the server's order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A page of comments, and where it stands among the pages.
 */
public class CommentPage {
	public ActionPage status;
	public Paging paging;
	public ArrayList comments = new ArrayList();

	public static class Paging {
		public int pageIndex;
		public int pageCount;
	}

	public CommentPage(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.paging = new Paging();
		paging.pageIndex = rs.getInt("PageIndex");
		paging.pageCount = rs.getInt("PageCount");
		for (ResultSet comment : rs.getList("Comments"))
			comments.add(new CommentItem(comment));
	}
}

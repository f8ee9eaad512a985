package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the friend feed, and where it stands among the pages.
 */
public class FriendDynamicPage implements Serializable {
	public ActionPage status;
	public ArrayList items = new ArrayList();
	/**
	 * Starts non-null so readers need no check; the constructor fills in the index and count.
	 */
	public Paging paging = new Paging();

	public static class Paging implements Serializable {
		public int pageIndex;
		public int pageCount;
	}

	public FriendDynamicPage(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet item : rs.getList("Items"))
			items.add(new FriendDynamicItem(item));
		paging.pageIndex = rs.getInt("PageIndex");
		paging.pageCount = rs.getInt("PageCount");
	}
}

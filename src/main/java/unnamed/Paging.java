package unnamed;

import java.io.Serializable;

/**
 * Which page of a paged answer this is, and how many there are.
 */
public class Paging implements Serializable {
	public int currentPage;
	public int pageCount;

	public Paging(ResultSet rs) {
		this.currentPage = rs.getInt("CurrentPage");
		this.pageCount = rs.getInt("PageCount");
	}
}

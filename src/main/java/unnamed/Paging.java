package unnamed;

import java.io.Serializable;

/**
 * Which page of a paged answer this is, how many there are, and how many records in all.
 */
public class Paging implements Serializable {
	public int currentPage;
	public int pageCount;
	public int totalRecords;

	public Paging(ResultSet rs) {
		this.currentPage = rs.getInt("CurrentPage");
		this.pageCount = rs.getInt("PageCount");
		// This is read from RecordCount, so the field name differs from the server key.
		this.totalRecords = rs.getInt("RecordCount");
	}
}

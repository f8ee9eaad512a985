package unnamed;

/**
 * One page of a content: its title, its HTML, how many pages it has, and the address it was read
 * from, if any.
 */
public class ContentShowInfo implements java.io.Serializable {
	public ActionPage status;
	public String title;
	public String content;
	public int pageCount;
	public String orgUrl;

	public ContentShowInfo(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.title = rs.getString("Title");
		this.content = rs.getString("Content");
		// pageCount counts all pages of the content; this object holds only one of them.
		this.pageCount = rs.getInt("PageCount");
		// Empty when the content has no source address.
		this.orgUrl = rs.getString("OrgUrl");
	}
}

package unnamed;

/**
 * The answer to a comment or an evaluation that was sent.
 */
public class KeywordItem {
	public ActionPage status;

	public KeywordItem(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
	}
}

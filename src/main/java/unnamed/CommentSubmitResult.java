package unnamed;

/**
 * The answer to a comment or an evaluation that was sent: the comment as the list shows it.
 */
public class CommentSubmitResult {
	public ActionPage status;
	public CommentItem comment;

	public CommentSubmitResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// The Comment object is read even when the status reports failure.
		this.comment = new CommentItem(rs.getObject("Comment"));
	}
}

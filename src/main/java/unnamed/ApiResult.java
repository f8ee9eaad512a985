package unnamed;

/**
 * The answer to a request that changes something, or to a check for news: its status, for a
 * follow or unfollow the action that undoes it, when the server gives one.
 */
public class ApiResult {
	public ActionPage status;
	public ActionItem favoriteAction;
	public ActionItem unfavoriteAction;
	/** For a check for news: how many messages the user has not read. */
	public int newCount;

	public ApiResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// Each action is read only when the server sent it, so favoriteAction or unfavoriteAction
		// may stay null and must be checked before use.
		if (rs.has("FavoriteAction"))
			this.favoriteAction = new ActionItem(rs.getObject("FavoriteAction"));
		this.newCount = rs.getInt("NewCount");
		if (rs.has("UnfavoriteAction"))
			this.unfavoriteAction = new ActionItem(rs.getObject("UnfavoriteAction"));
	}
}

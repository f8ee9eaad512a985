package unnamed;

/**
 * The answer to a request that changes something: its status, and for a follow or unfollow the
 * action that undoes it, when the server gives one.
 */
public class ApiResult {
	public ActionPage status;
	public ActionItem favoriteAction;
	public ActionItem unfavoriteAction;

	public ApiResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		if (rs.has("FavoriteAction"))
			this.favoriteAction = new ActionItem(rs.getObject("FavoriteAction"));
		if (rs.has("UnfavoriteAction"))
			this.unfavoriteAction = new ActionItem(rs.getObject("UnfavoriteAction"));
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * One page of a shop's items that match a search.
 */
public class SearchResponse {
	public ActionPage status;
	public ArrayList items;
	public Paging page;

	public SearchResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.items = GoodsItem.list(rs, "Items");
		// The page is built even without Paging, from an empty object.
		this.page = new Paging(rs.getObject("Paging"));
	}
}

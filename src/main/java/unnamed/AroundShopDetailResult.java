package unnamed;

/** The answer to a nearby shop's detail: the shop, or none when the server refuses. */
public class AroundShopDetailResult {
	public ShopInfo shopDetail;

	public AroundShopDetailResult(ResultSet rs) {
		// On a refusal shopDetail stays null, so callers must check it before use.
		if (new ActionPage(rs.getObject("StatusInfo")).success)
			this.shopDetail = new ShopInfo(rs.getObject("Shop"));
	}
}

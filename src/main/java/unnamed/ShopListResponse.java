package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the nearby shops, the page it is, the districts that filter them, and the title
 * that the screen shows.
 */
public class ShopListResponse implements Serializable {
	public ActionPage status;
	public ArrayList shops = new ArrayList();
	public Paging paging;
	public ArrayList districts = new ArrayList();
	public ContentShowInfo info;

	public ShopListResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet shop : rs.getList("Shops"))
			shops.add(new ShopItem(shop));
		this.paging = new Paging(rs.getObject("Paging"));
		for (ResultSet district : rs.getList("Districts"))
			districts.add(new CityItem(district));
		// The screen's title info is read from the top level of the answer, not from a child
		// object.
		this.info = new ContentShowInfo(rs);
	}
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a personal center ("HomePage"): the records of its default list, or the items of the
 * tab that "kid" names; the page it is; and the shop of its owner, whether the user follows it.
 */
public class HomePageResult implements Serializable {
	public ActionPage status;
	public Paging paging;
	public ArrayList records = new ArrayList();
	public ArrayList items = new ArrayList();
	public ShopInfo shopInfo = new ShopInfo();

	public static class ShopInfo implements Serializable {
		public boolean followed;
		public String summary;
		public Shop shop = new Shop();
	}

	/** The parameters that name the shop to follow. */
	public static class Shop implements Serializable {
		public String url;
	}

	/**
	 * Both lists start empty per instance and are filled from Records and Items, in server order.
	 */
	public HomePageResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.paging = new Paging(rs.getObject("Paging"));
		for (ResultSet record : rs.getList("Records"))
			records.add(new PersonalCenterItem(record));
		for (ResultSet item : rs.getList("Items"))
			items.add(new HomePageItem(item));
		ResultSet shopInfo = rs.getObject("ShopInfo");
		this.shopInfo.followed = shopInfo.getBoolean("Followed");
		this.shopInfo.summary = shopInfo.getString("Summary");
		// Only the nested Shop's Url is taken; the rest of that object is dropped.
		this.shopInfo.shop.url = shopInfo.getObject("Shop").getString("Url");
	}
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item for sale as a list shows it; its action opens the item's detail.
 */
public class GoodsItem implements Serializable {
	public String title;
	public String price;
	public String imageUrl;
	public ActionItem action;

	public GoodsItem(ResultSet rs) {
		this.title = rs.getString("Title");
		this.price = rs.getString("Price");
		this.imageUrl = rs.getString("Image");
		this.action = new ActionItem(rs.getObject("Action"));
	}

	/**
	 * One GoodsItem per record of the named list; an empty list gives an empty result, never null.
	 */
	public static ArrayList list(ResultSet rs, String name) {
		ArrayList items = new ArrayList();
		for (ResultSet item : rs.getList(name))
			items.add(new GoodsItem(item));
		return items;
	}
}

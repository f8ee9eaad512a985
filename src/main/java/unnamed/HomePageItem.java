package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a personal center's gallery (its pictures, each a PersonalCenterItem) or goods
 * list (a name, which the server may leave out, a picture and the action that opens it).
 */
public class HomePageItem implements Serializable {
	public Gallery gallery = new Gallery();
	public Goods goods = new Goods();

	public static class Gallery implements Serializable {
		public ArrayList images = new ArrayList();
	}

	public static class Goods implements Serializable {
		public String name;
		public String imageUrl;
		public ActionItem action;
	}

	public HomePageItem(ResultSet rs) {
		// Gallery and Goods are read for every entry; each image record becomes a
		// PersonalCenterItem.
		for (ResultSet image : rs.getObject("Gallery").getList("Images"))
			gallery.images.add(new PersonalCenterItem(image));
		ResultSet goods = rs.getObject("Goods");
		// A missing Name gives null, so readers must check before showing it.
		this.goods.name = goods.has("Name") ? goods.getString("Name") : null;
		this.goods.imageUrl = goods.getString("Image");
		this.goods.action = new ActionItem(goods.getObject("Action"));
	}
}

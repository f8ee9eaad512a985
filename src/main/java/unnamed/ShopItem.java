package unnamed;

import java.io.Serializable;

/** A shop in the nearby list: its picture, name, opening hours, distance and discount (1: one). */
public class ShopItem implements Serializable {
	public int id;
	public String imageUrl;
	public String name;
	public String openingHours;
	public String distance;
	public int discountType;

	public ShopItem(ResultSet rs) {
		// Missing numbers read as 0 and missing texts as empty. Distance is kept as the server's
		// text.
		this.id = rs.getInt("Id");
		this.imageUrl = rs.getString("Image");
		this.name = rs.getString("Name");
		this.openingHours = rs.getString("Hours");
		this.distance = rs.getString("Distance");
		this.discountType = rs.getInt("DiscountType");
	}
}

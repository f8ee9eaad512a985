/*
 * Parses a shop's home answer from a ResultSet into public fields that other code reads directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's home: its name, logo and notice, and its item categories.
 */
public class ShopHomeResult implements Serializable {
	public ActionPage status;
	public String shopName;
	public String logoUrl;
	public String notice;
	public ArrayList<Long> categoryIds = new ArrayList<Long>();
	public ArrayList<String> categoryNames = new ArrayList<String>();

	public ShopHomeResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.shopName = rs.getString("ShopName");
		this.logoUrl = rs.getString("Logo");
		this.notice = rs.getString("Notice");
		// Each category adds its id and its name at the same index, so categoryIds.get(i) and
		// categoryNames.get(i) describe one category. Ids are read as int and widened to long.
		for (ResultSet category : rs.getList("Categories")) {
			categoryIds.add((long) category.getInt("Id"));
			categoryNames.add(category.getString("Name"));
		}
	}
}

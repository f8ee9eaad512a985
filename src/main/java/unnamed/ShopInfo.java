package unnamed;

import java.io.Serializable;

/**
 * A nearby shop's detail: name, logo, hours, address, summary, phone, its web page, a note and
 * its discount (1: one). An empty text means the shop gives none.
 */
public class ShopInfo implements Serializable {
	public String name;
	public String logoUrl;
	public String businessHours;
	public String address;
	public String summary;
	public String phone;
	public String url;
	public String note;
	public int discountType;

	/**
	 * A missing text reads as empty, never null, and a missing DiscountType reads as 0.
	 */
	public ShopInfo(ResultSet rs) {
		this.name = rs.getString("Name");
		this.logoUrl = rs.getString("Logo");
		this.businessHours = rs.getString("Hours");
		this.address = rs.getString("Address");
		this.summary = rs.getString("Summary");
		this.phone = rs.getString("Phone");
		this.url = rs.getString("Url");
		this.note = rs.getString("Note");
		this.discountType = rs.getInt("DiscountType");
	}
}

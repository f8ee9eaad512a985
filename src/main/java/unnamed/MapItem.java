package unnamed;

import java.io.Serializable;

/**
 * Where a list entry is on the map (latitude and longitude in degrees, empty when it has no
 * place) and what its map card shows: picture, title, address, distance and phone.
 */
public class MapItem implements Serializable {
	/**
	 * Kept as the server's text; parse before use, and treat an empty value as no place.
	 */
	public String latitude;
	public String longitude;
	public String title;
	public String imageUrl;
	public String address;
	public String distance;
	public String phone;

	public MapItem(ResultSet rs) {
		this.latitude = rs.getString("Lat");
		this.longitude = rs.getString("Lng");
		this.title = rs.getString("Title");
		this.imageUrl = rs.getString("Image");
		this.address = rs.getString("Address");
		// Shown as given; no unit is added here.
		this.distance = rs.getString("Distance");
		this.phone = rs.getString("Phone");
	}
}

package unnamed;

import java.io.Serializable;

/**
 * One combination of an item's specifications that is sold: its id, stock and price.
 */
public class SkuEntry implements Serializable {
	public long id;
	public int stock;
	public String price;

	public SkuEntry(ResultSet rs) {
		this.id = rs.getInt("Id");
		this.stock = rs.getInt("Stock");
		// The price stays as the server's text and is not parsed here.
		this.price = rs.getString("Price");
	}
}

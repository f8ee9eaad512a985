package unnamed;

/**
 * A product that a message points to.
 */
public class Product {
	public long id;
	public String imageUrl;
	public String name;
	public TextValue price;

	public Product(ResultSet rs) {
		// getInt reads the id as an int, widened into the long field.
		this.id = rs.getInt("Id");
		this.imageUrl = rs.getString("Image");
		this.name = rs.getString("Name");
		this.price = TextValue.of(rs, "Price");
	}
}

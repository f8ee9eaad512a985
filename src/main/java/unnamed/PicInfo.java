package unnamed;

import java.io.Serializable;

/** A buyer's picture of the item, and who took it. */
public class PicInfo implements Serializable {
	public long userId;
	public String imageUrl;

	public PicInfo(ResultSet rs) {
		// getInt reads a missing Uid as 0, which then widens into the long field.
		this.userId = rs.getInt("Uid");
		this.imageUrl = rs.getString("Url");
	}
}

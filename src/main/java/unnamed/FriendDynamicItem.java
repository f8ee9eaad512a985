package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post in the friend feed: who wrote it and when, its text and pictures, its likes and replies.
 * Type 4 is a shared post, whose extra value is what it shares.
 */
public class FriendDynamicItem implements Serializable {
	public long id;
	public int type;
	public String name;
	public String avatarUrl;
	public String time;
	public String content;
	public ArrayList images = new ArrayList();
	public int likeCount;
	public int replyCount;
	public TextValue extra;

	public FriendDynamicItem(ResultSet rs) {
		// Read as an int and widened, so id holds only int-range values.
		this.id = rs.getInt("Id");
		this.type = rs.getInt("Type");
		this.name = rs.getString("Name");
		this.avatarUrl = rs.getString("Avatar");
		this.time = rs.getString("Time");
		this.content = rs.getString("Content");
		for (ResultSet image : rs.getList("Images"))
			images.add(image.getString("Url"));
		this.likeCount = rs.getInt("Likes");
		this.replyCount = rs.getInt("Replies");
		this.extra = new TextValue(rs.getObject("Extra"));
		// Without a Value key the value is set to null, whatever TextValue made of it.
		if (!rs.getObject("Extra").has("Value"))
			extra.value = null;
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * A comment: its id and the comment it answers in its thread, its author (id, name, avatar, VIP
 * type), date, text and pictures, and its likes; whether the user may take back a like, or delete it.
 */
public class CommentItem {
	public long commentId;
	public long parentId;
	public long uid;
	public String nickname;
	public String avatarUrl;
	public int vipType;
	public String date;
	public String content;
	public ArrayList images = new ArrayList();
	public int likeCount;
	public boolean canLike;
	/** The user's own comment, which the user may delete. */
	public boolean deletable;

	public CommentItem(ResultSet rs) {
		this.commentId = rs.getInt("Id");
		// A reply keeps here the id of the comment it answers.
		this.parentId = rs.getInt("ParentID");
		this.uid = rs.getInt("Uid");
		this.nickname = rs.getString("Nick");
		this.avatarUrl = rs.getString("Avatar");
		this.vipType = rs.getInt("VipType");
		this.date = rs.getString("Date");
		this.content = rs.getString("Content");
		// Only each picture's Url is kept, in the server's order.
		for (ResultSet image : rs.getList("Images"))
			images.add(image.getString("Url"));
		this.likeCount = rs.getInt("Likes");
		// canLike gates the like action. likeCount is kept as sent and is not recounted here.
		this.canLike = rs.getBoolean("CanLike");
		this.deletable = rs.getBoolean("Deletable");
	}
}

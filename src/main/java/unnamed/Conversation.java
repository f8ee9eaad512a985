package unnamed;

/**
 * A conversation with another user (its id is theirs): their name and avatar, the last message and
 * when ("yyyy-MM-dd HH:mm:ss"), and how many are unread.
 */
public class Conversation {
	public long id;
	public String name;
	public String avatarUrl;
	public String lastMessage;
	public String time;
	public int unreadCount;

	public Conversation(ResultSet rs) {
		// The conversation's id is the other user's Uid, which the chat action takes as toUID.
		this.id = rs.getInt("Uid");
		this.name = rs.getString("Name");
		this.avatarUrl = rs.getString("Avatar");
		this.lastMessage = rs.getString("LastMessage");
		this.time = rs.getString("Time");
		this.unreadCount = rs.getInt("Unread");
	}
}

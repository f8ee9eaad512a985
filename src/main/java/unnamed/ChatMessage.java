package unnamed;

/**
 * A message of a chat: its id (0 for the row that loads older ones), when it was sent, its text,
 * the product it points to (0 for none), and whether the user sent it, with the sender's avatar.
 */
public class ChatMessage {
	public long id;
	public String time = "";
	public String content = "";
	public long productId;
	public boolean fromSelf;
	public String avatarUrl = "";

	/**
	 * Leaves id and productId at 0 and the strings empty, which is what the row that loads older
	 * messages needs.
	 */
	public ChatMessage() {
	}

	public ChatMessage(ResultSet rs) {
		this.id = rs.getInt("Id");
		this.time = rs.getString("Time");
		this.content = rs.getString("Content");
		this.productId = rs.getInt("ProductId");
		this.fromSelf = rs.getBoolean("FromSelf");
		this.avatarUrl = rs.getString("Avatar");
	}
}

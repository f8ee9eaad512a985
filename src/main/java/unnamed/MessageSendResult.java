package unnamed;

/**
 * The answer to a sent message: the message as the chat shows it.
 */
public class MessageSendResult {
	public ActionPage result;
	public ChatMessage data;

	public MessageSendResult(ResultSet rs) {
		this.result = new ActionPage(rs.getObject("StatusInfo"));
		// The chat shows the message as it comes back here, not as it was typed.
		this.data = new ChatMessage(rs.getObject("Message"));
	}
}

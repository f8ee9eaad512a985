package unnamed;

/**
 * The answer to a sent message: the message as the chat shows it.
 */
public class ApiResponse2 {
	public ActionPage result;
	public ChatMessage data;

	public ApiResponse2(ResultSet rs) {
		this.result = new ActionPage(rs.getObject("StatusInfo"));
		this.data = new ChatMessage(rs.getObject("Message"));
	}
}

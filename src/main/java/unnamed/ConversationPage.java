package unnamed;

import java.util.ArrayList;

/**
 * A page of the user's conversations, and how many pages there are.
 */
public class ConversationPage {
	public ActionPage status;
	public ArrayList conversations = new ArrayList();
	public int pageCount;

	public ConversationPage(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet conversation : rs.getList("Conversations"))
			conversations.add(new Conversation(conversation));
		// Read after the list, so an empty page still carries the total page count.
		this.pageCount = rs.getInt("PageCount");
	}
}

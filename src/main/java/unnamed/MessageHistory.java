/*
 * Parses one chat page from a result set: its status, then the messages and the products they
 * point to, each in the order the server lists them. The paging counts are read from the top
 * level, not from a nested object.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A page of a chat, newest first, with the products its messages point to.
 */
public class MessageHistory {
	public ActionPage status;
	public ArrayList messages = new ArrayList();
	public ArrayList products = new ArrayList();
	public Paging paging = new Paging();

	public static class Paging {
		public int pageCount;
		public int recordCount;
	}

	public MessageHistory(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet message : rs.getList("Messages"))
			messages.add(new ChatMessage(message));
		for (ResultSet product : rs.getList("Products"))
			products.add(new Product(product));
		paging.pageCount = rs.getInt("PageCount");
		paging.recordCount = rs.getInt("RecordCount");
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * A page of an image list as ApiClient.getList answers it.
 */
public class ItemListResult {
	public ActionPage status;
	public ArrayList items = new ArrayList();
	public Paging paging;

	public ItemListResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet item : rs.getList("Items"))
			items.add(new PersonalCenterItem(item));
		// Stays null when the answer has no Paging; readers must check.
		if (rs.has("Paging"))
			this.paging = new Paging(rs.getObject("Paging"));
	}
}

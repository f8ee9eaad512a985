package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses as the server lists them.
 */
public class ReceiverAddress implements Serializable {
	public ActionPage status;
	public ArrayList receivers = new ArrayList();
	public boolean hasData;

	public ReceiverAddress(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// A missing Receivers array gives an empty list, so the loop never sees null.
		for (ResultSet receiver : rs.getList("Receivers"))
			receivers.add(new ReceiverInfo(receiver));
		// The list came, even an empty one: the screen shows it with its add button.
		this.hasData = rs.has("Receivers");
	}
}

package unnamed;

/**
 * The answer to a new address: its status and the id the server gave it.
 */
public class AddressSaveResponse {
	public ActionPage status;
	public int receiverId;

	public AddressSaveResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// The id is read whatever the status says, so check status.success before using it.
		this.receiverId = rs.getInt("ReceiverID");
	}
}

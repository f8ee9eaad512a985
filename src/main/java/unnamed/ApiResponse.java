package unnamed;

/**
 * The answer to a login or a registration: its status, and the login string of the session it
 * opens.
 */
public class ApiResponse {
	public ActionPage status;
	public String loginString;

	public ApiResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// The login string is read whatever the status says, so check status.success before
		// keeping it.
		this.loginString = rs.getString("LoginStr");
	}
}

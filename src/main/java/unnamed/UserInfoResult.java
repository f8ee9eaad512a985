package unnamed;

import java.io.Serializable;

/**
 * The logged-in user's info: name, phone and email, and whether the account is hidden ("1") or
 * not ("0").
 */
public class UserInfoResult implements Serializable {
	public ActionPage page;
	public String name;
	public String phone;
	public String email;
	public String hideAccount;

	public UserInfoResult(ResultSet rs) {
		this.page = new ActionPage(rs.getObject("StatusInfo"));
		this.name = rs.getString("Name");
		this.phone = rs.getString("Phone");
		this.email = rs.getString("Email");
		this.hideAccount = rs.getString("HideAccount");
	}
}

package unnamed;

import java.io.Serializable;

/**
 * A receiver's address: who, how to reach them, where (the region's province, city and district
 * and the street), and whether it is the default.
 */
public class ReceiverInfo implements Serializable {
	public int receiverId;
	public String receiverName = "";
	public String mobileNumber = "";
	public String phone = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public int provinceId;
	public int cityId;
	public int districtId;
	public String address = "";
	/** Province, city, district and street, each after a space. */
	public String fullAddress = "";
	public String postCode = "";
	public boolean isDefault;

	/**
	 * Leaves every text empty rather than null, and every id 0 and isDefault false.
	 */
	public ReceiverInfo() {
	}

	public ReceiverInfo(ResultSet rs) {
		this.receiverId = rs.getInt("ReceiverID");
		// Missing names read as empty strings, so no text field is null after parsing.
		this.receiverName = rs.getString("ReceiverName");
		this.mobileNumber = rs.getString("MobileNumber");
		// Only the combined Phone is read. areaCode, phoneNumber and phoneExt stay empty in a
		// parsed receiver.
		this.phone = rs.getString("Phone");
		this.provinceId = rs.getInt("Province");
		this.cityId = rs.getInt("City");
		this.districtId = rs.getInt("District");
		this.address = rs.getString("Address");
		this.fullAddress = rs.getString("FullAddress");
		this.postCode = rs.getString("PostCode");
		this.isDefault = rs.getBoolean("IsDefault");
	}
}

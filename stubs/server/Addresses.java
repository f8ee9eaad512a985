// The stub server's receiver addresses: each user's, one of them the default, in the regions of
// the seed's "regions" tree (country, province, city, district).
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Answers the region and address paths from StubServer.data. A region is found by a depth-first
 * search of the "regions" tree by Id. Each user's addresses sit in "receivers" under the user's id
 * as a string. Listing works on copies, adding FullAddress from the region names, so stored
 * records keep no derived fields. A new id follows the highest of all users, and marking an
 * address default clears the flag on the rest.
 */
final class Addresses {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/weshop/user/WsCityList.json":
			return cities(q);
		case "/weshop/user/WsReceiverList.json":
		case "/weshop/user/WsReceiverAdd.json":
		case "/weshop/user/WsReceiverEdit.json":
			JSONObject user = Accounts.loggedIn(q);
			if (user == null)
				return StubServer.fail("Log in first.");
			if (path.endsWith("List.json"))
				return list(receivers(user));
			return save(receivers(user), q, path.endsWith("Add.json"));
		default:
			return null;
		}
	}

	static JSONObject cities(Map<String, String> q) throws Exception {
		JSONObject parent = region(StubServer.data.getJSONObject("regions"), StubServer.number(q.get("ParentID")));
		if (parent == null)
			return StubServer.fail("There is no such region.");
		JSONArray cities = new JSONArray();
		JSONArray children = parent.optJSONArray("Children");
		for (int i = 0; children != null && i < children.length(); i++) {
			JSONObject child = children.getJSONObject(i);
			cities.put(new JSONObject().put("Id", child.getInt("Id")).put("Name", child.getString("Name")).put("HasChildren", child.has("Children")));
		}
		return StubServer.ok(new JSONObject().put("Cities", cities));
	}

	/** The region with the id below the given one, or null. */
	private static JSONObject region(JSONObject from, long id) throws Exception {
		if (from.getLong("Id") == id)
			return from;
		JSONArray children = from.optJSONArray("Children");
		for (int i = 0; children != null && i < children.length(); i++) {
			JSONObject found = region(children.getJSONObject(i), id);
			if (found != null)
				return found;
		}
		return null;
	}

	private static JSONArray receivers(JSONObject user) throws Exception {
		JSONObject all = StubServer.data.getJSONObject("receivers");
		String key = String.valueOf(user.getLong("Id"));
		if (!all.has(key))
			all.put(key, new JSONArray());
		return all.getJSONArray(key);
	}

	/** The user's address with the id (0: the default one) as the app shows it, or null. */
	static JSONObject receiver(JSONObject user, long id) throws Exception {
		JSONArray shown = list(receivers(user)).getJSONArray("Receivers");
		for (int i = 0; i < shown.length(); i++)
			if (id == 0 ? shown.getJSONObject(i).optBoolean("IsDefault") : shown.getJSONObject(i).getLong("ReceiverID") == id)
				return shown.getJSONObject(i);
		return null;
	}

	private static JSONObject list(JSONArray receivers) throws Exception {
		JSONArray shown = new JSONArray();
		JSONObject regions = StubServer.data.getJSONObject("regions");
		for (int i = 0; i < receivers.length(); i++) {
			JSONObject receiver = new JSONObject(receivers.getJSONObject(i).toString());
			String full = "";
			for (String level : new String[] { "Province", "City", "District" })
				full += region(regions, receiver.getLong(level)).getString("Name") + " ";
			shown.put(receiver.put("FullAddress", full + receiver.getString("Address")).put("Phone", receiver.getString("MobileNumber")));
		}
		return StubServer.ok(new JSONObject().put("Receivers", shown));
	}

	/**
	 * A new address, or the user's address changed: the district must lie in the city, the city in
	 * the province; the street, receiver and post code are needed and the mobile has 11 digits. The
	 * first address, and one marked so, is the default.
	 */
	private static JSONObject save(JSONArray receivers, Map<String, String> q, boolean add) throws Exception {
		JSONObject regions = StubServer.data.getJSONObject("regions");
		JSONObject province = region(regions, StubServer.number(q.get("Province")));
		JSONObject city = province == null ? null : region(province, StubServer.number(q.get("City")));
		JSONObject district = city == null ? null : region(city, StubServer.number(q.get("District")));
		// A region search also matches its start, so a city id equal to the province id would be
		// found; these identity checks reject that.
		if (district == null || district == city || city == province)
			return StubServer.fail("Choose a district of the city and province.");
		for (String needed : new String[] { "address", "receiverName", "postCode" })
			if (q.getOrDefault(needed, "").trim().isEmpty())
				return StubServer.fail("The address is incomplete.");
		if (!q.getOrDefault("mobileNumber", "").matches("[0-9]{11}"))
			return StubServer.fail("A mobile number has 11 digits.");
		JSONObject receiver = null;
		for (int i = 0; i < receivers.length(); i++)
			if (!add && receivers.getJSONObject(i).getLong("ReceiverID") == StubServer.number(q.get("ReceiverID")))
				receiver = receivers.getJSONObject(i);
		if (add)
			receivers.put(receiver = new JSONObject().put("ReceiverID", allIds() + 1));
		else if (receiver == null)
			return StubServer.fail("There is no such address.");
		receiver.put("Province", province.getInt("Id")).put("City", city.getInt("Id")).put("District", district.getInt("Id"))
				.put("Address", q.get("address")).put("ReceiverName", q.get("receiverName")).put("MobileNumber", q.get("mobileNumber"))
				.put("PostCode", q.get("postCode"));
		boolean isDefault = "true".equals(q.get("IsDefault")) || receivers.length() == 1;
		for (int i = 0; i < receivers.length(); i++)
			if (isDefault || receivers.getJSONObject(i) == receiver)
				receivers.getJSONObject(i).put("IsDefault", receivers.getJSONObject(i) == receiver && isDefault);
		JSONObject answer = StubServer.ok(new JSONObject().put("ReceiverID", receiver.getInt("ReceiverID")));
		answer.getJSONObject("StatusInfo").put("Message", add ? "The address is added." : "The address is saved.");
		return answer;
	}

	/** The highest address id of all users, for a new one to follow. */
	private static int allIds() throws Exception {
		int id = 0;
		JSONObject all = StubServer.data.getJSONObject("receivers");
		for (java.util.Iterator<String> users = all.keys(); users.hasNext();) {
			JSONArray list = all.getJSONArray(users.next());
			for (int i = 0; i < list.length(); i++)
				id = Math.max(id, list.getJSONObject(i).getInt("ReceiverID"));
		}
		return id;
	}
}

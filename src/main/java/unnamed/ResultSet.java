package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One parsed JSON answer of the server, or one object inside it. A missing name reads as empty.
 */
public final class ResultSet {
	private final JSONObject json;

	public ResultSet(JSONObject json) {
		// A null object reads as empty, so getters on a missing child still return defaults.
		this.json = json == null ? new JSONObject() : json;
	}

	public final boolean has(String name) {
		// A name that is absent and a JSON null both count as missing.
		return !json.isNull(name);
	}

	public final ResultSet getObject(String name) {
		return new ResultSet(json.optJSONObject(name));
	}

	public final String getString(String name) {
		// Without the isNull check, a JSON null would read as the text "null".
		return json.isNull(name) ? "" : json.optString(name, "");
	}

	public final int getInt(String name) {
		return json.optInt(name, 0);
	}

	public final boolean getBoolean(String name) {
		return json.optBoolean(name, false);
	}

	/** The objects of the array under the name, each as a ResultSet. */
	public final ArrayList<ResultSet> getList(String name) {
		ArrayList<ResultSet> list = new ArrayList<ResultSet>();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new ResultSet(array.optJSONObject(i)));
		return list;
	}
}

// The stub server's forms, from the seed's "forms" and "catalogs": it answers a form by its id
// (the action group's SourceID, or the ActionID), the options of a catalog for a chosen value, and
// stores what a form sends, its uploaded files too, after checking its required fields.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Map;

final class Forms {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/action/Form.json":
			return form(q);
		case "/action/Catalog.json":
			return catalog(q);
		default:
			return null;
		}
	}

	static JSONObject find(String id) throws Exception {
		for (JSONObject form : StubServer.each("forms"))
			if (form.getString("Id").equals(id))
				return form;
		return null;
	}

	/** The form; one that needs its switch on ("Enabled" = 0) refuses. */
	private static JSONObject form(Map<String, String> q) throws Exception {
		String id = q.getOrDefault("SourceID", "");
		JSONObject form = find(id.isEmpty() ? q.getOrDefault("ActionID", "") : id);
		if (form == null)
			return StubServer.fail("There is no such form.");
		if ("0".equals(q.get("Enabled")))
			return StubServer.fail(form.getString("Title") + " is closed for now.");
		return StubServer.ok(new JSONObject(form.toString()).put("ID", form.getString("Id")));
	}

	private static JSONObject catalog(Map<String, String> q) throws Exception {
		JSONObject catalog = StubServer.data.getJSONObject("catalogs").optJSONObject(q.getOrDefault("CataLogID", ""));
		if (catalog == null || !catalog.has(q.getOrDefault("CataValue", "")))
			return StubServer.fail("There are no choices for this.");
		return StubServer.ok(new JSONObject().put("Options", catalog.getJSONArray(q.get("CataValue"))));
	}

	/**
	 * Keeps the values that the form's fields sent, and the file that a photo or file field uploaded
	 * (its name and bytes); a required field left empty is refused.
	 */
	static JSONObject submit(Map<String, String> q, Map<String, Object[]> files) throws Exception {
		JSONObject form = find(q.getOrDefault("Form", ""));
		if (form == null)
			return StubServer.fail("There is no such form.");
		JSONObject sent = new JSONObject();
		JSONArray fields = form.getJSONArray("Fields");
		for (int i = 0; i < fields.length(); i++) {
			JSONObject field = fields.getJSONObject(i);
			String value = q.getOrDefault(field.getString("Name"), "").trim();
			if (field.optBoolean("Required") && value.isEmpty()) {
				JSONObject refused = StubServer.fail("Fill in " + field.getString("Label").toLowerCase() + ".");
				refused.getJSONObject("StatusInfo").put("Actions", form.optJSONArray("HelpActions"));
				return refused;
			}
			sent.put(field.getString("Name"), value);
			Object[] file = files.get(field.getString("Name"));
			if (file != null)
				sent.put(field.getString("Name"), new JSONObject().put("FileName", file[0]).put("Bytes", Base64.getEncoder().encodeToString((byte[]) file[1])));
		}
		if (!StubServer.data.has("submissions"))
			StubServer.data.put("submissions", new JSONArray());
		StubServer.data.getJSONArray("submissions").put(sent.put("Form", form.getString("Id")));
		String reply = form.getString("Reply");
		for (java.util.Iterator<String> names = sent.keys(); names.hasNext();) {
			String name = names.next();
			reply = reply.replace("{" + name + "}", sent.optString(name));
		}
		JSONObject answer = StubServer.ok(new JSONObject());
		answer.getJSONObject("StatusInfo").put("Message", reply);
		return answer;
	}
}

// The stub server's evaluations: the photo upload service keeps the pictures sent to it (a form
// upload) under ids; an order that was received is evaluated with text and those pictures (a
// product's evaluation is a comment on it: Comments.java).
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class Evaluations {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.equals("/weshop/order/WsOrderFinish.json"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		JSONArray pictures = pictures(q);
		if (pictures == null)
			return StubServer.fail("A picture was not uploaded.");
		String text = q.getOrDefault("msg", "").trim();
		if (text.isEmpty())
			return StubServer.fail("Say something first.");
		JSONObject order = Orders.order(user, q.getOrDefault("OID", ""));
		if (order == null || MyOrders.state(order) != 3)
			return StubServer.fail(order == null ? "There is no such order." : "Only a received order is evaluated.");
		order.put("State", 4).put("Evaluation", new JSONObject().put("Text", text).put("Pictures", pictures));
		return StubServer.ok(new JSONObject());
	}

	/** The uploaded pictures that "PicIds" names ("12,15,"), or null when one is not there. */
	static JSONArray pictures(Map<String, String> q) throws Exception {
		JSONArray pictures = new JSONArray();
		for (String id : q.getOrDefault("PicIds", "").split(","))
			if (!id.isEmpty()) {
				if (StubServer.number(id) < 1 || StubServer.number(id) > store("pictures").length())
					return null;
				pictures.put(StubServer.number(id));
			}
		return pictures;
	}

	static JSONArray store(String name) throws Exception {
		if (!StubServer.data.has(name))
			StubServer.data.put(name, new JSONArray());
		return StubServer.data.getJSONArray(name);
	}

	/** Keeps the picture of a form upload (its first file); answers its id and where it is. */
	static JSONObject upload(Map<String, String> q, String type, byte[] body) throws Exception {
		if (Accounts.loggedIn(q) == null)
			return StubServer.fail("Log in first.");
		String boundary = type == null || !type.contains("boundary=") ? "" : "--" + type.substring(type.indexOf("boundary=") + 9);
		String text = new String(body, "ISO-8859-1");
		int start = boundary.isEmpty() ? -1 : text.indexOf("\r\n\r\n", text.indexOf("filename="));
		int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start);
		if (end <= start + 4)
			return StubServer.fail("The picture is empty.");
		JSONArray pictures = store("pictures");
		pictures.put(new JSONObject().put("Id", pictures.length() + 1).put("Size", end - start - 4));
		return StubServer.ok(new JSONObject().put("Photos", new JSONArray().put(new JSONObject().put("Id", pictures.length()).put("Url", "/img/tea.png"))));
	}
}

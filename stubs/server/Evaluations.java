// The stub server's evaluations: the photo upload service keeps the pictures sent to it (a form
// upload) under ids and serves each at its own address; an order that was received is evaluated with text and those pictures (a
// product's evaluation is a comment on it: Comments.java).
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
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

	/** Where the uploaded pictures are served: this, then the picture's id. */
	static final String UPLOADED = "/img/up/";

	/** Keeps the picture of a form upload (its first file); answers its id and where it is. */
	static JSONObject upload(Map<String, String> q, Map<String, Object[]> files) throws Exception {
		if (Accounts.loggedIn(q) == null)
			return StubServer.fail("Log in first.");
		byte[] picture = files.isEmpty() ? new byte[0] : (byte[]) files.values().iterator().next()[1];
		if (picture.length == 0)
			return StubServer.fail("The picture is empty.");
		JSONArray pictures = store("pictures");
		pictures.put(new JSONObject().put("Id", pictures.length() + 1).put("Size", picture.length).put("Bytes", Base64.getEncoder().encodeToString(picture)));
		return StubServer.ok(new JSONObject().put("Photos", new JSONArray().put(new JSONObject().put("Id", pictures.length()).put("Url", url(pictures.length())))));
	}

	/** The address of the picture with the id: its own for an upload, the seed's placeholder for the others. */
	static String url(long id) throws Exception {
		return store("pictures").getJSONObject((int) id - 1).has("Bytes") ? UPLOADED + id : "/img/tea.png";
	}

	/** The uploaded picture at the address, or null. */
	static byte[] picture(String path) throws Exception {
		long id = StubServer.number(path.substring(UPLOADED.length()));
		JSONArray pictures = store("pictures");
		JSONObject picture = id < 1 || id > pictures.length() ? null : pictures.getJSONObject((int) id - 1);
		return picture == null || !picture.has("Bytes") ? null : Base64.getDecoder().decode(picture.getString("Bytes"));
	}
}

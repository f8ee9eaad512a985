// The stub server's messages between users: each user's conversations, newest first with their
// unread counts, a conversation's messages (read once shown) with the products they point to, and
// sending one.
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Messages {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.matches("/weshop/user/WsMsg(Last|History|Add)\\.json"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		JSONArray messages = Evaluations.store("messages");
		long me = user.getLong("Id");
		if (path.endsWith("Last.json")) {
			Map<Long, List<JSONObject>> talks = new LinkedHashMap<Long, List<JSONObject>>();
			for (int i = messages.length() - 1; i >= 0; i--) {
				JSONObject message = messages.getJSONObject(i);
				if (message.getLong("From") == me || message.getLong("To") == me)
					talks.computeIfAbsent(message.getLong(message.getLong("From") == me ? "To" : "From"), id -> new ArrayList<JSONObject>()).add(message);
			}
			List<JSONObject> conversations = new ArrayList<JSONObject>();
			for (Map.Entry<Long, List<JSONObject>> talk : talks.entrySet()) {
				int unread = 0;
				for (JSONObject message : talk.getValue())
					if (message.getLong("To") == me && !message.getBoolean("Read"))
						unread++;
				JSONObject last = talk.getValue().get(0);
				conversations.add(new JSONObject().put("Uid", talk.getKey()).put("Name", StubServer.find("users", "Id", talk.getKey()).getString("Name"))
						.put("Avatar", "/img/logo.png").put("LastMessage", last.getString("Content")).put("Time", last.getString("Time")).put("Unread", unread));
			}
			return page(conversations, q, "Conversations");
		}
		JSONObject other = StubServer.find("users", "Id", StubServer.number(q.get("toUID")));
		if (other == null || other.getLong("Id") == me)
			return StubServer.fail("There is no one to talk to.");
		if (path.endsWith("Add.json")) {
			String text = q.getOrDefault("Msg", "").trim();
			if (text.isEmpty())
				return StubServer.fail("Write a message first.");
			JSONObject message = new JSONObject().put("Id", messages.length() + 1).put("From", me).put("To", other.getLong("Id")).put("Content", text)
					.put("ProductId", 0).put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).put("Read", false);
			messages.put(message);
			return StubServer.ok(new JSONObject().put("Message", shown(message, me)));
		}
		List<JSONObject> chat = new ArrayList<JSONObject>();
		JSONArray products = new JSONArray();
		for (int i = messages.length() - 1; i >= 0; i--) {
			JSONObject message = messages.getJSONObject(i);
			if ((message.getLong("From") == me && message.getLong("To") == other.getLong("Id")) || (message.getLong("To") == me && message.getLong("From") == other.getLong("Id"))) {
				if (message.getLong("To") == me)
					message.put("Read", true);
				chat.add(shown(message, me));
				JSONObject item = StubServer.find("items", "Id", message.getLong("ProductId"));
				if (item != null)
					products.put(new JSONObject().put("Id", item.getLong("Id")).put("Image", item.getString("Image")).put("Name", item.getString("Title"))
							.put("Price", Orders.money(Double.parseDouble(StubServer.goods(item).getString("Price")))));
			}
		}
		return page(chat, q, "Messages").put("Products", products).put("RecordCount", chat.size());
	}

	private static JSONObject shown(JSONObject message, long me) throws Exception {
		return new JSONObject().put("Id", message.getLong("Id")).put("Time", message.getString("Time")).put("Content", message.getString("Content"))
				.put("ProductId", message.getLong("ProductId")).put("FromSelf", message.getLong("From") == me).put("Avatar", "/img/logo.png");
	}

	private static JSONObject page(List<JSONObject> all, Map<String, String> q, String name) throws Exception {
		int size = Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int page = Math.max(1, (int) StubServer.number(q.get("PageIndex")));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
			shown.put(all.get(i));
		return StubServer.ok(new JSONObject().put(name, shown).put("PageCount", (all.size() + size - 1) / size));
	}
}

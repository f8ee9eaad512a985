// The stub server's personal centers: a user's posts, the pictures of the posts, the goods the
// user has reviewed and the goods of the user's shop, a page at a time, with whether the asking
// user follows that shop; the logged-in user's own info, hiding the account, and the check for
// news (unread messages, and the notice in the data, told once); the app's newest version; and
// shaking the phone, which finds the shop's items in turn.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Personal {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (path.equals("/weshop/shake/WsShake.json")) {
			List<JSONObject> items = StubServer.each("items");
			int shakes = StubServer.data.optInt("shakes");
			StubServer.data.put("shakes", shakes + 1);
			JSONObject item = items.get(shakes % items.size());
			return StubServer.ok(new JSONObject().put("Title", "You found " + item.getString("Title"))
					.put("Actions", new JSONArray().put(StubServer.goods(item).getJSONObject("Action").put("Title", "See the tea"))));
		}
		if (path.equals("/utility/Update.json")) {
			JSONObject update = StubServer.data.optJSONObject("update");
			return update == null ? StubServer.fail("You have the newest version.") : StubServer.ok(new JSONObject(update.toString()));
		}
		if (path.matches("/weshop/user/Ws(UserInfo|UserHide|CheckNew)\\.json")) {
			JSONObject user = Accounts.loggedIn(q);
			if (user == null)
				return StubServer.fail("Log in first.");
			if (path.endsWith("UserHide.json")) {
				boolean hide = "1".equals(q.get("Hide"));
				user.put("Hidden", hide ? 1 : 0);
				return StubServer.ok(new JSONObject()).put("StatusInfo", new JSONObject().put("Success", true)
						.put("Message", hide ? "Your account is hidden now." : "Your account shows again."));
			}
			if (path.endsWith("CheckNew.json")) {
				int unread = 0;
				JSONArray messages = Evaluations.store("messages");
				for (int i = 0; i < messages.length(); i++)
					if (messages.getJSONObject(i).getLong("To") == user.getLong("Id") && !messages.getJSONObject(i).getBoolean("Read"))
						unread++;
				Object notice = StubServer.data.remove("notice");
				JSONObject answer = StubServer.ok(new JSONObject().put("NewCount", unread));
				if (notice != null)
					answer.put("StatusInfo", new JSONObject(notice.toString()).put("Success", true));
				return answer;
			}
			return StubServer.ok(new JSONObject().put("Name", user.getString("Name")).put("Phone", user.optString("Phone"))
					.put("Email", user.optString("Email")).put("HideAccount", String.valueOf(user.optInt("Hidden"))));
		}
		if (!path.equals("/weshop/user/WsHomePage.json"))
			return null;
		JSONObject person = StubServer.find("users", "Id", StubServer.number(q.get("hpUid")));
		if (person == null)
			return StubServer.fail("There is no such person.");
		long id = person.getLong("Id");
		String kid = q.getOrDefault("kid", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject post : StubServer.each("posts"))
			if (post.getLong("User") == id && kid.isEmpty())
				rows.add(0, record(post, post.getString("Content")));
			else if (post.getLong("User") == id && kid.equals("2") && post.getJSONArray("Images").length() > 0) {
				JSONArray images = new JSONArray();
				for (int i = 0; i < post.getJSONArray("Images").length(); i++)
					images.put(record(post, post.getString("Time")));
				rows.add(0, new JSONObject().put("Gallery", new JSONObject().put("Images", images)));
			}
		JSONObject shop = null;
		for (JSONObject each : StubServer.each("shops"))
			if (each.optLong("Owner") == id)
				shop = each;
		for (JSONObject item : StubServer.each("items")) {
			boolean reviewed = false;
			for (JSONObject comment : StubServer.each("comments"))
				reviewed |= comment.getLong("User") == id && comment.getString("Target").equals("item:" + item.getLong("Id"));
			if (kid.equals("3") && reviewed || kid.equals("4") && shop != null && item.getLong("ShopId") == shop.getLong("Id"))
				rows.add(new JSONObject().put("Goods", StubServer.goods(item).put("Name", item.getString("Title"))));
		}
		boolean followed = shop != null && StubServer.indexOf(StubServer.ofLogin("follows", q), shop.getLong("Id")) >= 0;
		return StubServer.paged(kid.isEmpty() ? "Records" : "Items", rows, q)
				.put("ShopInfo", new JSONObject().put("Followed", followed).put("Summary", shop == null ? person.getString("Name") : shop.getString("Notice"))
						.put("Shop", new JSONObject().put("Url", shop == null ? "" : "shopId=" + shop.getLong("Id"))));
	}

	/** A post as a record: a picture if it has one, and the action that opens its page. */
	private static JSONObject record(JSONObject post, String title) throws Exception {
		JSONArray images = new JSONArray();
		if (post.getJSONArray("Images").length() > 0)
			images.put(new JSONObject().put("Url", "/img/tea.png"));
		return new JSONObject().put("Title", title).put("Images", images).put("Summary", new JSONObject().put("Text", post.getString("Time")))
				.put("Action", new JSONObject().put("Type", 291).put("ZID", 7).put("SourceID", String.valueOf(post.getLong("Id"))).put("Title", title));
	}
}

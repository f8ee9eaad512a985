// The stub server's social side: users' posts with their pictures, likes and replies; the feed of
// the posts of others, a post's page with its replies and likes, and each person's page.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Social {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.equals("/weshop/user/WsFriendDynamic.json") && !path.equals("/weshop/user/WsWeiboDetail.json"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		int page = Math.max(1, (int) StubServer.number(q.get("PageIndex")));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (path.endsWith("FriendDynamic.json")) {
			List<JSONObject> posts = StubServer.each("posts");
			for (int i = posts.size() - 1; i >= 0; i--) {
				JSONObject post = posts.get(i);
				if (post.getLong("User") == user.getLong("Id"))
					continue;
				JSONArray images = new JSONArray();
				for (int j = 0; j < post.getJSONArray("Images").length(); j++)
					images.put(new JSONObject().put("Url", "/img/tea.png"));
				rows.add(new JSONObject().put("Id", post.getLong("Id")).put("Type", 1).put("Name", name(post.getLong("User"))).put("Avatar", "/img/logo.png")
						.put("Time", post.getString("Time")).put("Content", post.getString("Content")).put("Images", images)
						.put("Likes", post.getJSONArray("Likes").length()).put("Replies", post.getJSONArray("Replies").length()));
			}
			return page(rows, page, (int) StubServer.number(q.get("PageSize")));
		}
		JSONObject post = StubServer.find("posts", "Id", StubServer.number(q.get("WeiboID")));
		if (post == null)
			return StubServer.fail("This post is gone.");
		boolean likes = "2".equals(q.get("Tab"));
		JSONArray list = post.getJSONArray(likes ? "Likes" : "Replies");
		for (int i = 0; i < list.length(); i++)
			rows.add(new JSONObject().put("Id", String.valueOf(i + 1)).put("Title", likes ? name(list.getLong(i))
					: name(list.getJSONObject(i).getLong("User")) + ": " + list.getJSONObject(i).getString("Text")));
		return page(rows, page, 5);
	}

	private static String name(long user) throws Exception {
		return StubServer.find("users", "Id", user).getString("Name");
	}

	/** The page of the rows, its index and count, and "More" while another follows. */
	private static JSONObject page(List<JSONObject> rows, int page, int size) throws Exception {
		size = Math.max(1, size);
		int count = Math.max(1, (rows.size() + size - 1) / size);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++)
			items.put(rows.get(i));
		JSONObject answer = StubServer.ok(new JSONObject().put("Items", items).put("PageIndex", page).put("PageCount", count));
		return page < count ? answer.put("More", "more") : answer;
	}

	/** A post's page (the module ZID 7, its id the SourceID) or a person's ("hpUid"), as content. */
	static JSONObject page(Map<String, String> q) throws Exception {
		if (q.containsKey("hpUid")) {
			JSONObject person = StubServer.find("users", "Id", StubServer.number(q.get("hpUid")));
			if (person == null) {
				JSONObject refused = StubServer.fail("There is no such person.");
				refused.getJSONObject("StatusInfo").put("Actions", new JSONArray().put(new JSONObject().put("Title", "Friends").put("Type", 290)));
				return refused;
			}
			int posts = 0;
			for (JSONObject post : StubServer.each("posts"))
				if (post.getLong("User") == person.getLong("Id"))
					posts++;
			return StubServer.ok(new JSONObject().put("Title", person.getString("Name"))
					.put("Content", "<h2>" + person.getString("Name") + "</h2><p>" + posts + " posts</p>").put("PageCount", 1));
		}
		JSONObject post = StubServer.find("posts", "Id", StubServer.number(q.get("SourceID")));
		if (post == null)
			return StubServer.fail("This post is gone.");
		return StubServer.ok(new JSONObject().put("Title", name(post.getLong("User")))
				.put("Content", "<p>" + post.getString("Content") + "</p>").put("PageCount", 1));
	}
}

// The stub server's comments: on items, newest first, 20 a page; a reply joins the thread of the
// comment it answers. Users like comments (again, each time one more) and take a like back, and
// delete their own.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Comments {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.matches("/weshop/item/WsComment(List|Liked|Add|Approval|UnApproval|Del)\\.json"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null && (!path.endsWith("List.json") || q.containsKey("self")))
			return StubServer.fail("Log in first.");
		List<JSONObject> shown = new ArrayList<JSONObject>();
		JSONArray comments = Evaluations.store("comments");
		if (path.endsWith("List.json") || path.endsWith("Liked.json")) {
			for (int i = comments.length() - 1; i >= 0; i--) {
				JSONObject comment = comments.getJSONObject(i);
				if (comment.optBoolean("Deleted"))
					continue;
				if (path.endsWith("Liked.json") ? likedBy(comment, user)
						: comment.getString("Target").equals("item:" + q.get("itemId")) && (!q.containsKey("self") || comment.getLong("User") == user.getLong("Id")))
					shown.add(comment);
			}
			JSONObject page = page(shown, q, path.endsWith("Liked.json"));
			JSONArray rows = page.getJSONArray("Comments");
			for (int i = 0; user != null && i < rows.length(); i++)
				rows.getJSONObject(i).put("Deletable", rows.getJSONObject(i).getLong("Uid") == user.getLong("Id"));
			return page;
		}
		if (path.endsWith("Add.json"))
			return add(user, comments, q);
		JSONObject comment = StubServer.find("comments", "Id", StubServer.number(q.get("commentId")));
		if (comment == null || comment.optBoolean("Deleted"))
			return StubServer.fail("There is no such comment.");
		if (path.endsWith("Del.json")) {
			if (comment.getLong("User") != user.getLong("Id"))
				return StubServer.fail("You can delete only your own comments.");
			comment.put("Deleted", true);
			return StubServer.ok(new JSONObject());
		}
		if (path.endsWith("UnApproval.json")) {
			if (!likedBy(comment, user))
				return StubServer.fail("You do not like this comment.");
			JSONArray likers = comment.getJSONArray("LikedBy");
			for (int i = likers.length() - 1; i >= 0; i--)
				if (likers.getLong(i) == user.getLong("Id"))
					likers.remove(i);
			return StubServer.ok(new JSONObject());
		}
		comment.put("Likes", comment.getInt("Likes") + 1);
		if (!likedBy(comment, user))
			comment.getJSONArray("LikedBy").put(user.getLong("Id"));
		JSONObject answer = StubServer.ok(new JSONObject());
		answer.getJSONObject("StatusInfo").put("Message", "You like it " + comment.getInt("Likes") + " times over.");
		return answer;
	}

	private static boolean likedBy(JSONObject comment, JSONObject user) throws Exception {
		JSONArray likers = comment.getJSONArray("LikedBy");
		for (int i = 0; i < likers.length(); i++)
			if (likers.getLong(i) == user.getLong("Id"))
				return true;
		return false;
	}

	private static JSONObject page(List<JSONObject> shown, Map<String, String> q, boolean liked) throws Exception {
		int size = Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int count = Math.max(1, (shown.size() + size - 1) / size);
		int index = Math.min(count, Math.max(1, (int) StubServer.number(q.get("PageIndex"))));
		JSONArray page = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(shown.size(), index * size); i++)
			page.put(shown(shown.get(i), liked));
		return StubServer.ok(new JSONObject().put("Comments", page).put("PageIndex", index).put("PageCount", count));
	}

	/** The comment as the list shows it, with its author. */
	private static JSONObject shown(JSONObject comment, boolean liked) throws Exception {
		JSONObject author = StubServer.find("users", "Id", comment.getLong("User"));
		JSONArray images = new JSONArray();
		for (int i = 0; i < comment.getJSONArray("Pictures").length(); i++)
			images.put(new JSONObject().put("Url", Evaluations.url(comment.getJSONArray("Pictures").getLong(i))));
		return new JSONObject().put("Id", comment.getLong("Id")).put("ParentID", comment.getLong("ParentID")).put("Uid", author.getLong("Id"))
				.put("Nick", author.getString("Name")).put("Avatar", "/img/logo.png").put("VipType", author.optInt("Vip"))
				.put("Date", comment.getString("Date")).put("Content", comment.getString("Content")).put("Images", images)
				.put("Likes", comment.getInt("Likes")).put("CanLike", liked);
	}

	/** A comment on the item (TargetID, or the params' itemId), or a reply in the thread of the one it answers. */
	private static JSONObject add(JSONObject user, JSONArray comments, Map<String, String> q) throws Exception {
		long item = StubServer.number(q.get("TargetID")) > 0 ? StubServer.number(q.get("TargetID")) : StubServer.number(q.get("itemId"));
		if (StubServer.find("items", "Id", item) == null)
			return StubServer.fail("There is no such item.");
		JSONArray pictures = Evaluations.pictures(q);
		String text = q.getOrDefault("content", "").trim();
		if (pictures == null || text.isEmpty())
			return StubServer.fail(pictures == null ? "A picture was not uploaded." : "Say something first.");
		long parent = StubServer.number(q.get("ParentID"));
		JSONObject answered = StubServer.find("comments", "Id", StubServer.number(q.get("ReplyID")));
		if (answered != null)
			parent = answered.getLong("ParentID") > 0 ? answered.getLong("ParentID") : answered.getLong("Id");
		JSONObject comment = new JSONObject().put("Id", comments.length() + 1).put("Target", "item:" + item).put("User", user.getLong("Id"))
				.put("Content", text).put("Pictures", pictures).put("ParentID", parent).put("ReplyTo", StubServer.number(q.get("ReplyUID")))
				.put("Likes", 0).put("LikedBy", new JSONArray()).put("Date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
		comments.put(comment);
		return StubServer.ok(new JSONObject().put("Comment", shown(comment, false).put("Deletable", true)));
	}
}

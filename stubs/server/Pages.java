// The stub server's module and content pages, from the seed's "modules" and "contents", and
// how HTML mode is set, from its "htmlMode".
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class Pages {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/module/Open.json":
			return openModule(q);
		case "/module/Page.json":
			return modulePage(q);
		case "/content/Show.json":
			return content(q);
		case "/content/share2aiidnew.json":
			return share(q);
		case "/app/HtmlMode.json":
			return StubServer.ok(new JSONObject(StubServer.data.getJSONObject("htmlMode").toString()));
		default:
			return null;
		}
	}

	private static JSONObject openModule(Map<String, String> q) throws Exception {
		JSONObject module = StubServer.find("modules", "Id", StubServer.number(q.get("ModuleID")));
		if (module == null)
			return StubServer.fail("There is no such module.");
		return StubServer.ok(new JSONObject().put("Title", module.getString("Title")).put("ModuleID", String.valueOf(module.getLong("Id"))));
	}

	/**
	 * The form that sends a share: WeChat friends (1), moments (2) or a message (3), of the action
	 * and title that the request names.
	 */
	private static JSONObject share(Map<String, String> q) throws Exception {
		String[] ways = { "", "WeChat friends", "WeChat moments", "a message" };
		int type = (int) StubServer.number(q.get("sharetype"));
		if (type < 1 || type >= ways.length)
			return StubServer.fail("This way of sharing is not offered.");
		String title = q.getOrDefault("title", "");
		if (title.isEmpty())
			return StubServer.fail("There is nothing to share here.");
		JSONObject form = new JSONObject(Forms.find("share").toString());
		form.getJSONArray("Fields").getJSONObject(0).put("Value", (title + " " + q.getOrDefault("description", "")).trim());
		form.getJSONArray("Actions").getJSONObject(0).put("ActionParam", "&Form=share&ShareType=" + type);
		return StubServer.ok(form.put("Title", "Share \u201c" + title + "\u201d with " + ways[type]));
	}

	/** The module's HTML, or its background and entries; a closed module offers its actions. */
	private static JSONObject modulePage(Map<String, String> q) throws Exception {
		JSONObject module = StubServer.find("modules", "Id", StubServer.number(q.get("ModuleID")));
		if (module == null)
			return StubServer.fail("There is no such module.");
		if (module.has("ClosedMessage")) {
			JSONObject answer = StubServer.fail(module.getString("ClosedMessage"));
			answer.getJSONObject("StatusInfo").put("Actions", module.getJSONArray("Actions"));
			return answer;
		}
		JSONObject page = new JSONObject(module.toString());
		page.remove("Id");
		return StubServer.ok(page);
	}

	/**
	 * A page of the content that SourceID names. Unless NoOptimize is 1, its pictures come at the
	 * reader's screen width.
	 */
	private static JSONObject content(Map<String, String> q) throws Exception {
		if (q.containsKey("hpUid") || "7".equals(q.get("ZID")))
			return Social.page(q);
		JSONObject content = StubServer.find("contents", "Id", StubServer.number(q.get("SourceID")));
		if (content == null)
			return StubServer.fail("There is no such content.");
		JSONArray pages = content.getJSONArray("Pages");
		int page = (int) StubServer.number(q.get("Page"));
		if (page < 1 || page > pages.length())
			return StubServer.fail("This content has no page " + page + ".");
		String html = pages.getString(page - 1);
		if (!"1".equals(q.get("NoOptimize")))
			html = html.replaceAll("<img src=\"([^\"?]*)\"", "<img src=\"$1?w=" + StubServer.number(q.get("Width")) + "\"");
		return StubServer.ok(new JSONObject().put("Title", content.getString("Title")).put("Content", html)
				.put("PageCount", pages.length()).put("OrgUrl", content.optString("OrgUrl")));
	}
}

// The stub server's lists, from the seed's "lists": each shows a shop's items, by category groups
// when it is grouped, a page at a time, filtered by keyword and sorted by name or price.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Lists {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/list/Page.json":
			return page(q);
		case "/list/Items.json":
			return items(q);
		default:
			return null;
		}
	}

	/** The list's groups while none is chosen, else the entries of the group, or of the list. */
	private static JSONObject page(Map<String, String> q) throws Exception {
		JSONObject list = StubServer.find("lists", "Id", StubServer.number(q.get("ListID")));
		if (list == null || list.has("ClosedMessage"))
			return closed(list);
		String filter = q.getOrDefault("FilterID", "");
		JSONArray groups = new JSONArray();
		if (list.optBoolean("Grouped") && filter.isEmpty())
			for (JSONObject category : StubServer.each("categories"))
				if (category.getLong("ShopId") == list.getLong("ShopId")) {
					List<JSONObject> inside = entries(list, String.valueOf(category.getLong("Id")), "", "");
					groups.put(new JSONObject().put("Id", String.valueOf(category.getLong("Id"))).put("Title", category.getString("Name"))
							.put("ImageUrl", inside.isEmpty() ? "" : inside.get(0).getString("Image")));
				}
		List<JSONObject> entries = groups.length() > 0 ? new ArrayList<JSONObject>() : entries(list, filter, q.getOrDefault("Keyword", ""), q.getOrDefault("Sort", ""));
		int size = StubServer.number(q.get("PageSize")) > 0 ? (int) StubServer.number(q.get("PageSize")) : list.getInt("PageSize");
		int count = Math.max(groups.length(), entries.size());
		int pages = Math.max(1, (count + size - 1) / size);
		int page = (int) StubServer.number(q.get("Page"));
		if (page < 1 || page > pages)
			return StubServer.fail("This list has no page " + page + ".");
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(entries.size(), page * size); i++) {
			JSONObject goods = StubServer.goods(entries.get(i));
			data.put(new JSONObject().put("Title", goods.getString("Title") + " ¥" + goods.getString("Price")).put("ImageUrl", goods.getString("Image"))
					.put("Actions", new JSONArray().put(goods.getJSONObject("Action"))));
		}
		return StubServer.ok(new JSONObject().put("Title", list.getString("Title")).put("Actions", list.optJSONArray("Sorts"))
				.put("DataItems", data).put("ListItems", groups).put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", pages)));
	}

	/** The list's entries as an image list: pictures, title, price as the summary, and the detail. */
	private static JSONObject items(Map<String, String> q) throws Exception {
		JSONObject list = StubServer.find("lists", "Id", StubServer.number(q.get("ListID")));
		if (list == null || list.has("ClosedMessage"))
			return closed(list);
		List<JSONObject> entries = entries(list, "", "", "");
		int size = Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int pages = Math.max(1, (entries.size() + size - 1) / size);
		int page = Math.min(Math.max(1, (int) StubServer.number(q.get("Page"))), pages);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(entries.size(), page * size); i++) {
			JSONObject goods = StubServer.goods(entries.get(i));
			items.put(new JSONObject().put("Title", goods.getString("Title")).put("Summary", new JSONObject().put("Value", goods.getString("Price")).put("Text", "¥" + goods.getString("Price")))
					.put("Images", new JSONArray().put(new JSONObject().put("Url", goods.getString("Image")))).put("Action", goods.getJSONObject("Action")));
		}
		return StubServer.ok(new JSONObject().put("Items", items).put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", pages)));
	}

	private static JSONObject closed(JSONObject list) throws Exception {
		if (list == null)
			return StubServer.fail("There is no such list.");
		JSONObject answer = StubServer.fail(list.getString("ClosedMessage"));
		answer.getJSONObject("StatusInfo").put("Actions", list.optJSONArray("ClosedActions"));
		return answer;
	}

	/**
	 * The shop's items in the category (empty: all) whose titles hold the keyword, sorted by name or
	 * price, or by the list's sort.
	 */
	private static List<JSONObject> entries(JSONObject list, String category, String keyword, String sort) throws Exception {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		if (sort.isEmpty())
			sort = list.optString("Sort");
		for (JSONObject item : StubServer.each("items"))
			if (item.getLong("ShopId") == list.getLong("ShopId") && (category.isEmpty() || String.valueOf(item.getLong("CategoryId")).equals(category))
					&& item.getString("Title").toLowerCase().contains(keyword.toLowerCase()))
				entries.add(item);
		if (sort.equals("name"))
			entries.sort(Comparator.comparing((JSONObject item) -> item.optString("Title")));
		else if (sort.equals("price"))
			entries.sort(Comparator.comparing((JSONObject item) -> Double.parseDouble(goodsPrice(item))));
		return entries;
	}

	private static String goodsPrice(JSONObject item) {
		try {
			return StubServer.goods(item).getString("Price");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

// The stub server's nearby shops: the tea rooms in the seed's districts of one city, ten a page,
// filtered by district and by a keyword in the name, and each room's detail; and the rooms as a
// list on the map: each with its place and its card, or, for a room with a web page, that page.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Around {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (path.equals("/weshop/shoploc/wslocdetails.json")) {
			JSONObject shop = StubServer.find("shopLocs", "Id", StubServer.number(q.get("locId")));
			return shop == null ? StubServer.fail("There is no such shop.") : StubServer.ok(new JSONObject().put("Shop", new JSONObject(shop.toString())));
		}
		if (path.equals("/shoploc/Map.json")) {
			JSONArray rooms = new JSONArray();
			for (JSONObject shop : StubServer.each("shopLocs"))
				rooms.put(new JSONObject().put("Title", shop.getString("Name")).put("ImageUrl", shop.getString("Image"))
						.put("Actions", new JSONArray().put(shop.getString("Url").isEmpty() ? new JSONObject().put("Title", "Card").put("Kind", 16)
								: new JSONObject().put("Title", "Web page").put("Type", 10).put("SourceID", shop.getString("Url"))))
						.put("Map", new JSONObject().put("Lat", shop.getString("Lat")).put("Lng", shop.getString("Lng")).put("Title", shop.getString("Name"))
								.put("Image", shop.getString("Image")).put("Address", shop.getString("Address")).put("Distance", shop.getString("Distance"))
								.put("Phone", shop.getString("Phone"))));
			return StubServer.ok(new JSONObject().put("Title", "Tea rooms on the map").put("DataItems", rooms)
					.put("Paging", new JSONObject().put("CurrentPage", 1).put("PageCount", 1)));
		}
		if (!path.equals("/weshop/shoploc/wslocs.json"))
			return null;
		long area = StubServer.number(q.get("areaId"));
		String keyword = q.getOrDefault("keyword", "").toLowerCase();
		List<JSONObject> kept = new ArrayList<JSONObject>();
		for (JSONObject shop : StubServer.each("shopLocs"))
			if ((area == 0 || shop.getLong("District") == area) && shop.getString("Name").toLowerCase().contains(keyword))
				kept.add(shop);
		JSONArray districts = Addresses.cities(Map.of("ParentID", String.valueOf(StubServer.data.getLong("aroundCity")))).getJSONArray("Cities");
		return StubServer.paged("Shops", kept, q).put("Title", "Tea rooms nearby").put("Districts", districts);
	}
}

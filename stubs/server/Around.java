// The stub server's nearby shops: the tea rooms in the seed's districts of one city, ten a page,
// filtered by district and by a keyword in the name, and each room's detail.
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
		if (!path.equals("/weshop/shoploc/wslocs.json"))
			return null;
		long area = StubServer.number(q.get("areaId"));
		String keyword = q.getOrDefault("keyword", "").toLowerCase();
		List<JSONObject> kept = new ArrayList<JSONObject>();
		for (JSONObject shop : StubServer.each("shopLocs"))
			if ((area == 0 || shop.getLong("District") == area) && shop.getString("Name").toLowerCase().contains(keyword))
				kept.add(shop);
		int size = Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int page = Math.max(1, (int) StubServer.number(q.get("PageIndex")));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(kept.size(), page * size); i++)
			shown.put(kept.get(i));
		JSONArray districts = Addresses.cities(Map.of("ParentID", String.valueOf(StubServer.data.getLong("aroundCity")))).getJSONArray("Cities");
		return StubServer.ok(new JSONObject().put("Title", "Tea rooms nearby").put("Shops", shown).put("Districts", districts)
				.put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", Math.max(1, (kept.size() + size - 1) / size)).put("RecordCount", kept.size())));
	}
}

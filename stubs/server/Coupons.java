// The stub server's coupons: the kinds of the seed's "couponTypes", the codes that give them, each
// user's coupons and the coupons offered to them, which they accept or reject.
import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

final class Coupons {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.startsWith("/weshop/coupon/"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		String key = String.valueOf(user.getLong("Id"));
		switch (path) {
		case "/weshop/coupon/wsusercouponlist.json":
			return list(of("coupons", key), of("couponOffers", key), q);
		case "/weshop/coupon/WsDrawCoupon.json":
			return draw(of("coupons", key), q.getOrDefault("key", "").trim());
		case "/weshop/coupon/WsAcceptCoupon.json":
		case "/weshop/coupon/WsRejectCoupon.json":
			return settle(of("coupons", key), of("couponOffers", key), StubServer.number(q.get("logId")), path.contains("Accept"));
		default:
			return null;
		}
	}

	private static JSONArray of(String store, String user) throws Exception {
		JSONObject all = StubServer.data.getJSONObject(store);
		if (!all.has(user))
			all.put(user, new JSONArray());
		return all.getJSONArray(user);
	}

	/** A page of 20 (or all, with ft) of the user's coupons, and the offers after them. */
	private static JSONObject list(JSONArray coupons, JSONArray offers, Map<String, String> q) throws Exception {
		int size = q.containsKey("ft") ? Math.max(1, coupons.length()) : Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int pages = Math.max(1, (coupons.length() + size - 1) / size);
		int page = Math.min(Math.max(1, (int) StubServer.number(q.get("CurrentPage"))), pages);
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(coupons.length(), page * size); i++)
			shown.put(coupon(coupons.getJSONObject(i)));
		JSONArray offered = new JSONArray();
		for (int i = 0; i < offers.length(); i++)
			offered.put(coupon(offers.getJSONObject(i)).put("LogID", offers.getJSONObject(i).getInt("LogID")).put("Offered", true)
					.put("Remark", "From " + offers.getJSONObject(i).getString("From")));
		return StubServer.ok(new JSONObject().put("Coupons", shown).put("ExtraCoupons", offered)
				.put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", pages).put("RecordCount", coupons.length())));
	}

	/** A coupon as the app shows it, from its kind: amount, threshold, days left, and its shop's home. */
	private static JSONObject coupon(JSONObject owned) throws Exception {
		JSONObject kind = StubServer.find("couponTypes", "Id", owned.getLong("Template"));
		JSONObject coupon = new JSONObject().put("CouponID", owned.getInt("CouponID")).put("Type", kind.getInt("Type")).put("Title", kind.getString("Title"))
				.put("Amount", money(kind.getInt("Amount"))).put("Threshold", money(kind.getInt("Threshold"))).put("Remark", kind.optString("Remark"))
				.put("Action", new JSONObject().put("Type", 200010).put("Title", kind.getString("Title")).put("ActionParam", "&shopId=" + kind.getInt("ShopId")));
		if (kind.has("ValidTo")) {
			long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(kind.getString("ValidTo")));
			coupon.put("ValidFrom", kind.getString("ValidFrom")).put("ValidTo", kind.getString("ValidTo"))
					.put("Expiry", new JSONObject().put("Value", String.valueOf(days)).put("Text", days + " days"));
		}
		return coupon;
	}

	private static JSONObject money(int amount) throws Exception {
		return new JSONObject().put("Value", String.valueOf(amount)).put("Text", "\u00a5" + amount);
	}

	/** A code gives its kind of coupon once to each user. */
	private static JSONObject draw(JSONArray coupons, String code) throws Exception {
		JSONObject kind = withCode(code);
		if (kind == null)
			return StubServer.fail("There is no coupon with this code.");
		for (int i = 0; i < coupons.length(); i++)
			if (coupons.getJSONObject(i).getLong("Template") == kind.getLong("Id"))
				return StubServer.fail("You already have this coupon.");
		int id = nextId();
		coupons.put(new JSONObject().put("CouponID", id).put("Template", kind.getLong("Id")));
		return StubServer.ok(new JSONObject().put("CouponID", id));
	}

	/** The kind of coupon that the code gives, or null. */
	static JSONObject withCode(String code) throws Exception {
		JSONObject kind = null;
		for (JSONObject each : StubServer.each("couponTypes"))
			if (each.optString("Code").equalsIgnoreCase(code) && !code.isEmpty())
				kind = each;
		return kind;
	}

	/** An offer accepted becomes the user's coupon; rejected, it goes. */
	private static JSONObject settle(JSONArray coupons, JSONArray offers, long logId, boolean accept) throws Exception {
		for (int i = 0; i < offers.length(); i++)
			if (offers.getJSONObject(i).getLong("LogID") == logId) {
				JSONObject offer = offers.getJSONObject(i);
				offers.remove(i);
				if (accept)
					coupons.put(new JSONObject().put("CouponID", offer.getInt("CouponID")).put("Template", offer.getLong("Template")));
				return StubServer.ok(new JSONObject());
			}
		return StubServer.fail("There is no such offer.");
	}

	private static int nextId() throws Exception {
		int id = 0;
		for (String store : new String[] { "coupons", "couponOffers" }) {
			JSONObject all = StubServer.data.getJSONObject(store);
			for (java.util.Iterator<String> users = all.keys(); users.hasNext();) {
				JSONArray list = all.getJSONArray(users.next());
				for (int i = 0; i < list.length(); i++)
					id = Math.max(id, list.getJSONObject(i).getInt("CouponID"));
			}
		}
		return id + 1;
	}
}

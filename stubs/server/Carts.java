// The stub server's carts: the logged-in user's cart lines, grouped by shop, turned into an order
// to confirm, with each shop's freight from its rule and the receiver's city, its coupons, and on
// submit one order per shop, unpaid until a test's own call pays it.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the cart paths, and the order confirm that carries FromCart, for the logged-in user's
 * cart, grouped by shop in cart order. Confirm lists each shop's lines and coupons with a fresh
 * random OrderIdentity. The freight and submit paths also need the cart id "C" plus the user id
 * and an address; address id 0 picks the default. Submit refuses an identity it has seen and
 * checks every shop's coupon and stock before lowering any stock, so a refusal changes nothing.
 * Each order then gets its TID, and an order whose total is zero or less is stored as paid.
 */
final class Carts {
	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.startsWith("/weshop/order/WsOrderCart") && !(path.equals("/weshop/order/WsOrderConfirm.json") && q.containsKey("FromCart")))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		Map<Long, List<JSONObject>> shops = byShop(StubServer.ofLogin("carts", q));
		if (shops.isEmpty())
			return StubServer.fail("Your cart is empty.");
		if (path.endsWith("Confirm.json"))
			return confirm(user, shops);
		if (!q.getOrDefault(path.endsWith("Submit.json") ? "CartID" : "cartId", "").equals("C" + user.getLong("Id")))
			return StubServer.fail("There is no such cart.");
		JSONObject receiver = Addresses.receiver(user, StubServer.number(q.getOrDefault("ReceiverId", q.get("receiverId"))));
		if (receiver == null)
			return StubServer.fail("Choose a delivery address.");
		if (path.equals("/weshop/order/WsOrderCartYunfeiCalculator.json")) {
			JSONArray items = new JSONArray();
			for (long shopId : shops.keySet())
				items.put(new JSONObject().put("ShopID", shopId).put("Quote", quote(shopId, receiver)));
			return StubServer.ok(new JSONObject().put("Items", items));
		}
		return path.equals("/weshop/order/WsOrderCartSubmit.json") ? submit(user, shops, receiver, q) : null;
	}

	/** The cart's lines by the shop of their item, in the cart's order. */
	private static Map<Long, List<JSONObject>> byShop(JSONArray cart) throws Exception {
		Map<Long, List<JSONObject>> shops = new LinkedHashMap<Long, List<JSONObject>>();
		for (int i = 0; i < cart.length(); i++) {
			long shopId = Orders.itemOf(cart.getJSONObject(i).getLong("SkuId")).getLong("ShopId");
			shops.computeIfAbsent(shopId, id -> new ArrayList<JSONObject>()).add(cart.getJSONObject(i));
		}
		return shops;
	}

	private static JSONObject sku(JSONObject line) throws Exception {
		return Orders.sku(Orders.itemOf(line.getLong("SkuId")), line.getLong("SkuId"));
	}

	private static double subtotal(List<JSONObject> lines) throws Exception {
		double subtotal = 0;
		for (JSONObject line : lines)
			subtotal += sku(line).getDouble("Price") * line.getInt("Num");
		return subtotal;
	}

	private static JSONObject confirm(JSONObject user, Map<Long, List<JSONObject>> shops) throws Exception {
		JSONArray groups = new JSONArray();
		double goods = 0;
		for (Map.Entry<Long, List<JSONObject>> shop : shops.entrySet()) {
			JSONArray lines = new JSONArray();
			for (JSONObject line : shop.getValue()) {
				JSONObject sku = sku(line);
				lines.put(new JSONObject().put("Name", (Orders.itemOf(line.getLong("SkuId")).getString("Title") + " " + sku.getString("Name")
						+ " " + sku.optString("Spec2")).trim()).put("Price", Orders.money(sku.getDouble("Price")).getString("Text")).put("Count", line.getInt("Num")));
			}
			double subtotal = subtotal(shop.getValue());
			goods += subtotal;
			JSONArray coupons = new JSONArray().put(new JSONObject().put("CouponID", 0).put("Type", 0).put("Title", "No coupon").put("Amount", Orders.money(0)));
			for (JSONObject kind : usableCoupons(user, shop.getKey(), subtotal).values())
				coupons.put(new JSONObject().put("CouponID", kind.getInt("CouponID")).put("Type", kind.getInt("Type")).put("Title", kind.getString("Title"))
						.put("Amount", Orders.money(kind.getInt("Amount"))));
			groups.put(new JSONObject().put("ShopID", shop.getKey()).put("Name", StubServer.find("shops", "Id", shop.getKey()).getString("Name"))
					.put("FreightName", "Freight").put("Freight", "comes with the address").put("Lines", lines).put("Coupons", coupons));
		}
		JSONObject receiver = Addresses.receiver(user, 0);
		JSONObject order = new JSONObject().put("CartID", "C" + user.getLong("Id")).put("GoodsTotal", String.format("%.2f", goods)).put("Shops", groups)
				.put("HasReceiver", receiver != null).put("OrderIdentity", UUID.randomUUID().toString())
				.put("AddressAction", new JSONObject().put("Type", 210).put("Title", "My addresses"));
		if (receiver != null)
			order.put("Receiver", receiver);
		return StubServer.ok(order);
	}

	/** The user's coupons of the shop whose threshold the subtotal passes, by coupon id, each with its kind. */
	private static Map<Long, JSONObject> usableCoupons(JSONObject user, long shopId, double subtotal) throws Exception {
		Map<Long, JSONObject> usable = new LinkedHashMap<Long, JSONObject>();
		JSONArray owned = StubServer.data.getJSONObject("coupons").optJSONArray(String.valueOf(user.getLong("Id")));
		for (int i = 0; owned != null && i < owned.length(); i++) {
			JSONObject kind = StubServer.find("couponTypes", "Id", owned.getJSONObject(i).getLong("Template"));
			if (kind.getLong("ShopId") == shopId && subtotal > kind.getInt("Threshold"))
				usable.put(owned.getJSONObject(i).getLong("CouponID"), new JSONObject(kind.toString()).put("CouponID", owned.getJSONObject(i).getInt("CouponID")));
		}
		return usable;
	}

	/**
	 * The shop's rule: its fee inside its own city, its other fee inside its provinces; elsewhere the
	 * freight is charged as it comes (state 0).
	 */
	private static JSONObject quote(long shopId, JSONObject receiver) throws Exception {
		JSONObject rule = StubServer.find("shops", "Id", shopId).optJSONObject("Freight");
		if (rule != null && rule.getInt("City") == receiver.getInt("City"))
			return new JSONObject().put("State", 1).put("Text", "Same-city delivery").put("Amount", Orders.money(rule.getDouble("CityFee")));
		JSONArray provinces = rule == null ? new JSONArray() : rule.getJSONArray("Provinces");
		for (int i = 0; i < provinces.length(); i++)
			if (provinces.getInt(i) == receiver.getInt("Province"))
				return new JSONObject().put("State", 1).put("Text", "Express").put("Amount", Orders.money(rule.getDouble("Fee")));
		return new JSONObject().put("State", 0).put("Text", "paid to the courier");
	}

	/**
	 * Turns the cart into one order per shop, once per order identity: the total is the shop's goods,
	 * less its coupon, plus its freight, with the remark to it. The stock goes down and the cart empties.
	 */
	private static JSONObject submit(JSONObject user, Map<Long, List<JSONObject>> shops, JSONObject receiver, Map<String, String> q) throws Exception {
		JSONArray orders = Orders.orders();
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getString("Identity").equals(q.getOrDefault("OrderIdentity", "")))
				return StubServer.fail("This order was submitted already.");
		List<JSONObject> made = new ArrayList<JSONObject>();
		for (Map.Entry<Long, List<JSONObject>> shop : shops.entrySet()) {
			double subtotal = subtotal(shop.getValue());
			long couponId = StubServer.number(q.get("counponId_" + shop.getKey()));
			JSONObject coupon = usableCoupons(user, shop.getKey(), subtotal).get(couponId);
			if (couponId != 0 && coupon == null)
				return StubServer.fail("That coupon does not serve this order.");
			JSONArray lines = new JSONArray();
			for (JSONObject line : shop.getValue()) {
				if (line.getInt("Num") > sku(line).getInt("Stock"))
					return StubServer.fail("Only " + sku(line).getInt("Stock") + " of " + Orders.itemOf(line.getLong("SkuId")).getString("Title") + " are in stock.");
				lines.put(new JSONObject().put("ItemId", line.getLong("ItemId")).put("SkuId", line.getLong("SkuId")).put("Count", line.getInt("Num")));
			}
			JSONObject quote = quote(shop.getKey(), receiver);
			// For example, goods of 100.00 with a 20 coupon and a freight of 10 give 90. A
			// negative total is stored as 0 and counts as paid.
			double total = subtotal - (coupon == null ? 0 : coupon.getInt("Amount")) + (quote.has("Amount") ? quote.getJSONObject("Amount").getDouble("Value") : 0);
			made.add(new JSONObject().put("User", user.getLong("Id")).put("Identity", q.getOrDefault("OrderIdentity", "")).put("Lines", lines)
					.put("Total", Math.max(0, total)).put("ReceiverId", receiver.getLong("ReceiverID"))
					.put("Comment", q.getOrDefault("sellerComment_" + shop.getKey(), "")).put("Paid", total <= 0));
		}
		for (List<JSONObject> lines : shops.values())
			for (JSONObject line : lines)
				sku(line).put("Stock", sku(line).getInt("Stock") - line.getInt("Num"));
		StringBuilder tids = new StringBuilder();
		boolean needPay = false;
		for (JSONObject order : made) {
			order.put("TID", Orders.nextTid());
			orders.put(order);
			tids.append(tids.length() > 0 ? "," : "").append(order.getString("TID"));
			needPay |= !order.getBoolean("Paid");
		}
		JSONArray cart = StubServer.ofLogin("carts", q);
		while (cart.length() > 0)
			cart.remove(0);
		return StubServer.ok(new JSONObject().put("NeedPay", needPay).put("TradeIds", tids.toString()).put("PayTypes", Orders.payTypes()));
	}
}

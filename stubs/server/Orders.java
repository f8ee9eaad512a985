// The stub server's orders: it confirms an order of a SKU and count for the user, prices it for a
// receiver (freight by the receiver's province, a discount on larger orders) and keeps submitted
// orders, unpaid until a test's own call pays them.
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Orders {
	/** The province the shops send from: no freight inside it. */
	static final int HOME_PROVINCE = 11;

	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.startsWith("/weshop/order/WsOrder") && !path.startsWith("/pay/"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		switch (path) {
		case "/weshop/order/WsOrderConfirm.json":
			return confirm(user, q);
		case "/weshop/order/WsOrderPrice.json":
			return price(user, q);
		case "/weshop/order/WsOrderSubmit.json":
			return submit(user, q);
		case "/pay/PayGet.json":
			return payInfo(user, q);
		case "/weshop/order/WsOrderPayCheck.json":
			List<JSONObject> trades = trades(user, q.getOrDefault("TID", ""), q.getOrDefault("TIDs", ""));
			if (trades == null)
				return StubServer.fail("There is no such order.");
			boolean paid = true;
			for (JSONObject order : trades)
				paid &= order.getBoolean("Paid");
			return StubServer.ok(new JSONObject().put("Paid", paid));
		default:
			return null;
		}
	}

	/** The SKU of the item, or null. */
	static JSONObject sku(JSONObject item, long skuId) throws Exception {
		JSONArray skus = item.getJSONArray("Skus");
		for (int i = 0; i < skus.length(); i++)
			if (skus.getJSONObject(i).getLong("Id") == skuId)
				return skus.getJSONObject(i);
		return null;
	}

	/** The item whose SKU it is, or null. */
	static JSONObject itemOf(long skuId) throws Exception {
		for (JSONObject item : StubServer.each("items"))
			if (sku(item, skuId) != null)
				return item;
		return null;
	}

	private static JSONObject confirm(JSONObject user, Map<String, String> q) throws Exception {
		JSONObject item = StubServer.find("items", "Id", StubServer.number(q.get("itemId")));
		JSONObject sku = item == null ? null : sku(item, StubServer.number(q.get("SkuID")));
		if (sku == null)
			return StubServer.fail("Choose the item's specifications first.");
		long count = StubServer.number(q.get("BuyCount"));
		if (count < 1 || count > sku.getInt("Stock"))
			return StubServer.fail("Only " + sku.getInt("Stock") + " are in stock.");
		JSONObject receiver = Addresses.receiver(user, 0);
		// The shop's owner is paid and answers messages.
		String seller = StubServer.find("shops", "Id", item.getInt("ShopId")).optString("Owner");
		JSONObject order = new JSONObject().put("Sku", new JSONObject().put("ShopId", item.getInt("ShopId")).put("ItemId", item.getLong("Id"))
				.put("SkuId", sku.getLong("Id")).put("Title", item.getString("Title")).put("Spec", sku.getString("Name") + " " + sku.optString("Spec2"))
				.put("Price", money(sku.getDouble("Price"))).put("Stock", sku.getInt("Stock")).put("BuyCount", count))
				.put("HasReceiver", receiver != null).put("Coupons", usableCoupons(user))
				.put("Items", new JSONArray().put(new JSONObject().put("PayeeUid", seller).put("SellerUid", seller)))
				.put("OrderIdentity", UUID.randomUUID().toString())
				.put("Action", new JSONObject().put("Type", 200010).put("ActionParam", "&shopId=" + item.getInt("ShopId")));
		if (receiver != null)
			order.put("Receiver", receiver);
		JSONObject price = prices(sku.getDouble("Price") * count, receiver);
		return StubServer.ok(order.put("Freight", price.getJSONObject("Freight").getJSONObject("Amount").getString("Value"))
				.put("Discount", price.getJSONObject("Discount").getJSONObject("Amount").getString("Value")));
	}

	/**
	 * Stores the order of the SKU and count for the receiver, once per order identity: the stock
	 * goes down, and the total is the price times the count with the freight, less the coupon (the
	 * user's, or a typed code's) or else the discount. It waits for its payment.
	 */
	private static JSONObject submit(JSONObject user, Map<String, String> q) throws Exception {
		long skuId = StubServer.number(q.get("SkuId"));
		JSONObject item = itemOf(skuId);
		JSONObject receiver = Addresses.receiver(user, StubServer.number(q.get("ReceiverId")));
		if (item == null || receiver == null)
			return StubServer.fail(item == null ? "There is no such item." : "Choose a delivery address.");
		JSONObject sku = sku(item, skuId);
		long count = StubServer.number(q.get("BuyCount"));
		if (count < 1 || count > sku.getInt("Stock"))
			return StubServer.fail("Only " + sku.getInt("Stock") + " are in stock.");
		JSONArray orders = orders();
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getString("Identity").equals(q.getOrDefault("OrderIdentity", "")))
				return StubServer.fail("This order was submitted already.");
		String code = q.getOrDefault("couponCode", "");
		boolean typed = !q.containsKey("couponId") && !code.isEmpty();
		JSONObject coupon = typed ? Coupons.withCode(code) : ownedCoupon(user, StubServer.number(q.get("couponId")));
		if (typed && coupon == null)
			return StubServer.fail("There is no coupon with this code.");
		double subtotal = sku.getDouble("Price") * count;
		JSONObject prices = prices(subtotal, receiver);
		double total = total(subtotal, prices.getJSONObject("Freight").getJSONObject("Amount").getDouble("Value"),
				prices.getJSONObject("Discount").getJSONObject("Amount").getDouble("Value"), coupon);
		sku.put("Stock", sku.getInt("Stock") - count);
		String tid = nextTid();
		orders.put(new JSONObject().put("TID", tid).put("User", user.getLong("Id")).put("Identity", q.getOrDefault("OrderIdentity", ""))
				.put("Lines", new JSONArray().put(new JSONObject().put("ItemId", item.getLong("Id")).put("SkuId", skuId).put("Count", count)))
				.put("Total", Math.max(0, total))
				.put("ReceiverId", receiver.getLong("ReceiverID")).put("Comment", q.getOrDefault("BuyComment", "")).put("Paid", total <= 0));
		return StubServer.ok(new JSONObject().put("NeedPay", total > 0).put("TradeId", tid).put("PayTypes", payTypes()));
	}

	static JSONArray payTypes() throws Exception {
		return new JSONArray().put(new JSONObject().put("Type", 1).put("Title", "Pay online")).put(new JSONObject().put("Type", 2).put("Title", "Pay by bank card"));
	}

	/** The kind of the user's coupon with the id, or null. */
	private static JSONObject ownedCoupon(JSONObject user, long couponId) throws Exception {
		JSONArray owned = StubServer.data.getJSONObject("coupons").optJSONArray(String.valueOf(user.getLong("Id")));
		for (int i = 0; owned != null && i < owned.length(); i++)
			if (owned.getJSONObject(i).getLong("CouponID") == couponId)
				return StubServer.find("couponTypes", "Id", owned.getJSONObject(i).getLong("Template"));
		return null;
	}

	/**
	 * The goods plus the freight, by the app's rule: a coupon counts instead of the discount; one of
	 * type 3 takes its amount off down to 0, another its amount when the goods exceed its threshold.
	 */
	private static double total(double goods, double freight, double discount, JSONObject coupon) throws Exception {
		if (coupon == null)
			return goods - discount + freight;
		if (coupon.getInt("Type") == 3)
			return Math.max(0, goods - coupon.getInt("Amount") + freight);
		return goods - (goods > coupon.getInt("Threshold") ? coupon.getInt("Amount") : 0) + freight;
	}

	/** The trade id of the next order: T1000, T1001, ... */
	static String nextTid() throws Exception {
		int next = StubServer.data.optInt("nextTid", 1000);
		StubServer.data.put("nextTid", next + 1);
		return "T" + next;
	}

	static JSONArray orders() throws Exception {
		if (!StubServer.data.has("orders"))
			StubServer.data.put("orders", new JSONArray());
		return StubServer.data.getJSONArray("orders");
	}

	/** The user's order with the trade id, or null. */
	static JSONObject order(JSONObject user, String tid) throws Exception {
		JSONArray orders = orders();
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getString("TID").equals(tid) && orders.getJSONObject(i).getLong("User") == user.getLong("Id"))
				return orders.getJSONObject(i);
		return null;
	}

	/** The user's orders under the trade id and the comma-joined trade ids, or null when one is not the user's or none is named. */
	private static List<JSONObject> trades(JSONObject user, String tid, String tids) throws Exception {
		List<JSONObject> trades = new ArrayList<JSONObject>();
		for (String each : (tid + "," + tids).split(","))
			if (!each.isEmpty()) {
				JSONObject order = order(user, each);
				if (order == null)
					return null;
				trades.add(order);
			}
		return trades.isEmpty() ? null : trades;
	}

	/** What the payment service needs for the unpaid orders: their numbers and their total. */
	private static JSONObject payInfo(JSONObject user, Map<String, String> q) throws Exception {
		List<JSONObject> trades = trades(user, q.getOrDefault("SourceID", ""), q.getOrDefault("TIDs", ""));
		if (trades == null)
			return StubServer.fail("There is no such order.");
		StringBuilder numbers = new StringBuilder();
		double total = 0;
		for (JSONObject order : trades) {
			if (order.getBoolean("Paid"))
				return StubServer.fail("The order is paid already.");
			numbers.append(numbers.length() > 0 ? "," : "").append(order.getString("TID"));
			total += order.getDouble("Total");
		}
		return StubServer.ok(new JSONObject().put("OrderNumber", numbers).put("SignKey", "key-" + numbers)
				.put("Channel", "1".equals(q.get("PayType")) ? "online" : "card").put("PayParams", String.format("total=%.2f", total)));
	}

	/** For tests only: the payment service reports the order paid. */
	static void pay(String tid) throws Exception {
		synchronized (StubServer.class) {
			JSONArray orders = orders();
			for (int i = 0; i < orders.length(); i++)
				if (orders.getJSONObject(i).getString("TID").equals(tid))
					orders.getJSONObject(i).put("Paid", true);
		}
	}

	/** The user's coupons, and last the entry for a typed code. */
	private static JSONArray usableCoupons(JSONObject user) throws Exception {
		JSONArray usable = new JSONArray();
		JSONArray owned = StubServer.data.getJSONObject("coupons").optJSONArray(String.valueOf(user.getLong("Id")));
		for (int i = 0; owned != null && i < owned.length(); i++) {
			JSONObject kind = StubServer.find("couponTypes", "Id", owned.getJSONObject(i).getLong("Template"));
			usable.put(new JSONObject().put("CouponID", owned.getJSONObject(i).getInt("CouponID")).put("Type", kind.getInt("Type"))
					.put("Title", kind.getString("Title")).put("Amount", money(kind.getInt("Amount"))).put("Threshold", money(kind.getInt("Threshold"))));
		}
		return usable.put(new JSONObject().put("CouponID", 0).put("Type", 0).put("Title", "Type a coupon code"));
	}

	private static JSONObject price(JSONObject user, Map<String, String> q) throws Exception {
		long skuId = StubServer.number(q.get("SkuId"));
		JSONObject item = itemOf(skuId);
		if (item == null)
			return StubServer.fail("There is no such item.");
		JSONObject receiver = Addresses.receiver(user, StubServer.number(q.get("ReceiverId")));
		if (receiver == null)
			return StubServer.fail("Choose a delivery address.");
		return StubServer.ok(prices(sku(item, skuId).getDouble("Price") * StubServer.number(q.get("BuyCount")), receiver));
	}

	/** Freight: none inside the home province, 12 elsewhere; 10 off a subtotal of 200 or more. */
	static JSONObject prices(double subtotal, JSONObject receiver) throws Exception {
		double freight = receiver == null || receiver.getInt("Province") == HOME_PROVINCE ? 0 : 12;
		double discount = subtotal >= 200 ? 10 : 0;
		return new JSONObject().put("Discount", new JSONObject().put("Count", discount > 0 ? 1 : 0).put("Amount", money(discount)))
				.put("Freight", new JSONObject().put("Count", 1).put("Amount", money(freight)));
	}

	static JSONObject money(double amount) throws Exception {
		return new JSONObject().put("Value", String.format("%.2f", amount)).put("Text", String.format("\u00a5%.2f", amount));
	}
}

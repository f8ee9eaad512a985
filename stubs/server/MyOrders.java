// The stub server's view of a user's orders: the list by state, an order's detail, the tracking of
// its packages (their records dated back from today) and complaints. An order is to pay until it
// is paid, then to ship; the seed's orders go further, shipped or received; a received one is
// evaluated (Evaluations.java).
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class MyOrders {
	private static final String[] STATES = { "To pay", "To ship", "Shipped", "Received", "Evaluated" };
	/** The FilterType that keeps the orders of each state; 0 keeps all. */
	private static final int[] FILTERS = { 3, 4, 5, 8, -1 };

	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		if (!path.matches("/weshop/order/WsOrder(List|Detail|Logistic|Argue)\\.json"))
			return null;
		JSONObject user = Accounts.loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		if (path.endsWith("List.json"))
			return list(user, q);
		JSONObject order = Orders.order(user, q.getOrDefault("OID", ""));
		if (order == null)
			return StubServer.fail("There is no such order.");
		if (path.endsWith("Detail.json"))
			return detail(order);
		return path.endsWith("Logistic.json") ? logistic(order, q) : argue(order, q.getOrDefault("msg", "").trim());
	}

	static int state(JSONObject order) throws Exception {
		return !order.getBoolean("Paid") ? 0 : order.optInt("State", 1);
	}

	private static JSONObject list(JSONObject user, Map<String, String> q) throws Exception {
		int filter = (int) StubServer.number(q.get("FilterType"));
		List<JSONObject> kept = new ArrayList<JSONObject>();
		JSONArray orders = Orders.orders();
		for (int i = orders.length() - 1; i >= 0; i--)
			if (orders.getJSONObject(i).getLong("User") == user.getLong("Id") && (filter == 0 || FILTERS[state(orders.getJSONObject(i))] == filter))
				kept.add(orders.getJSONObject(i));
		int size = Math.max(1, (int) StubServer.number(q.get("PageSize")));
		int page = Math.max(1, (int) StubServer.number(q.get("PageIndex")));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(kept.size(), page * size); i++) {
			JSONObject order = kept.get(i);
			String tid = order.getString("TID");
			shown.put(new JSONObject().put("Id", Integer.parseInt(tid.substring(1))).put("Title", "Order " + tid + " \u00b7 " + shop(order).getString("Name"))
					.put("Price", Orders.money(order.getDouble("Total")).getString("Text"))
					.put("State", new JSONObject().put("Value", String.valueOf(state(order))).put("Text", STATES[state(order)]))
					.put("ToUserId", shop(order).optString("Owner")).put("Items", lines(order, false)).put("Actions", actions(order)));
		}
		return StubServer.ok(new JSONObject().put("Orders", shown).put("PageCount", (kept.size() + size - 1) / size));
	}

	private static JSONObject shop(JSONObject order) throws Exception {
		long item = order.getJSONArray("Lines").getJSONObject(0).getLong("ItemId");
		return StubServer.find("shops", "Id", StubServer.find("items", "Id", item).getLong("ShopId"));
	}

	private static JSONObject action(String title, int type, String tid) throws Exception {
		return new JSONObject().put("Title", title).put("Type", type).put("ActionParam", "&OID=" + tid);
	}

	/** What the order's state allows: pay, track, complain (once). */
	private static JSONArray actions(JSONObject order) throws Exception {
		String tid = order.getString("TID");
		JSONArray actions = new JSONArray();
		if (state(order) == 0)
			actions.put(new JSONObject().put("Title", "Pay").put("Type", 270).put("SourceID", tid).put("ResultCode", 60235));
		if (state(order) == 2)
			actions.put(action("Track", 245, tid));
		if (state(order) == 3)
			actions.put(action("Evaluate", 234, tid));
		if (state(order) > 0 && !order.has("Complaint"))
			actions.put(action("Complain", 244, tid));
		return actions;
	}

	/** The order's lines; in the detail each can be bought again, or complained about. */
	private static JSONArray lines(JSONObject order, boolean detail) throws Exception {
		JSONArray lines = new JSONArray();
		for (int i = 0; i < order.getJSONArray("Lines").length(); i++) {
			JSONObject line = order.getJSONArray("Lines").getJSONObject(i);
			JSONObject item = StubServer.find("items", "Id", line.getLong("ItemId"));
			JSONObject sku = Orders.sku(item, line.getLong("SkuId"));
			JSONArray actions = new JSONArray();
			if (detail) {
				actions.put(new JSONObject().put("Title", "Buy again").put("Type", StubServer.ITEM_DETAIL).put("ActionParam", "&itemId=" + item.getLong("Id")));
				if (state(order) > 0 && !order.has("Complaint"))
					actions.put(action("Complain", 244, order.getString("TID")));
			}
			lines.put(new JSONObject().put("OrderID", order.getString("TID")).put("ItemID", String.valueOf(item.getLong("Id"))).put("Image", item.getString("Image"))
					.put("Name", item.getString("Title")).put("Description", (sku.getString("Name") + " " + sku.optString("Spec2")).trim())
					.put("Price", Orders.money(sku.getDouble("Price"))).put("Quantity", line.getInt("Count")).put("Actions", actions));
		}
		return lines;
	}

	private static JSONObject detail(JSONObject order) throws Exception {
		JSONObject receiver = Addresses.receiver(StubServer.find("users", "Id", order.getLong("User")), order.getLong("ReceiverId"));
		String tid = order.getString("TID");
		return StubServer.ok(new JSONObject().put("Items", lines(order, true).put(new JSONObject().put("OrderID", tid)))
				.put("Summary", new JSONObject().put("Title", "Order " + tid).put("Subtitle", STATES[state(order)])
						.put("Detail", receiver == null ? "" : receiver.getString("ReceiverName") + ", " + receiver.getString("Address")))
				.put("Footer", new JSONObject().put("Title", "Total " + Orders.money(order.getDouble("Total")).getString("Text"))
						.put("Subtitle", order.has("Complaint") ? "Complaint: " + order.getString("Complaint") : order.optString("Comment"))));
	}

	/** A package's records, newest first, each dated its days back from today. */
	private static JSONObject logistic(JSONObject order, Map<String, String> q) throws Exception {
		JSONArray shipments = order.optJSONArray("Shipments");
		if (shipments == null)
			return StubServer.fail("This order has not been shipped yet.");
		int shown = Math.max(1, (int) StubServer.number(q.get("Package")));
		if (shown > shipments.length())
			return StubServer.fail("There is no such package.");
		JSONArray packages = new JSONArray();
		for (int i = 1; i <= shipments.length(); i++)
			packages.put(new JSONObject().put("Title", "Package " + i + " \u00b7 " + shipments.getJSONObject(i - 1).getString("Company")).put("Type", 245)
					.put("ActionParam", "&OID=" + order.getString("TID") + "&Package=" + i));
		JSONArray records = new JSONArray();
		JSONArray steps = shipments.getJSONObject(shown - 1).getJSONArray("Records");
		for (int i = 0; i < steps.length(); i++) {
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DAY_OF_MONTH, -steps.getJSONObject(i).getInt("DaysAgo"));
			records.put(new JSONObject().put("Time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + steps.getJSONObject(i).getString("At"))
					.put("Content", steps.getJSONObject(i).getString("Content")));
		}
		return StubServer.ok(new JSONObject().put("Records", records).put("Packages", packages));
	}

	private static JSONObject argue(JSONObject order, String message) throws Exception {
		if (state(order) == 0 || order.has("Complaint"))
			return StubServer.fail(state(order) == 0 ? "An order is complained about once it is paid." : "You have complained about this order already.");
		if (message.isEmpty())
			return StubServer.fail("Tell the shop what went wrong.");
		order.put("Complaint", message);
		return StubServer.ok(new JSONObject());
	}
}

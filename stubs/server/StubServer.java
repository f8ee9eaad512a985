// Stand-in for the shop platform's server, which cannot be had: a small working replacement that
// answers the paths the app calls with JSON, keeps its state in memory and is seeded from
// seed.json beside it. Pictures are the solid-colour PNG files in img/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
	private static final File DIR = new File("stubs/server");
	private static HttpServer server;
	static JSONObject data;
	/** The action type that opens an item's detail. */
	static final int ITEM_DETAIL = 200001;
	static final int SHOP_HOME = 200010;

	/** Starts listening on loopback at the port, or resets the state of the running server. */
	public static synchronized void start(int port) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), "UTF-8"));
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	/** A session of the user, as a login opens one; its login string. */
	static synchronized String login(String name, String password) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		q.put("u", name);
		q.put("p", password);
		return Accounts.answer("/passport/UserLogin.json", q).getString("LoginStr");
	}

	/** Stops without the data's lock, which a request still in hand waits for. */
	public static void stop() {
		HttpServer running;
		synchronized (StubServer.class) {
			running = server;
			server = null;
		}
		if (running != null)
			running.stop(0);
	}

	private static void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith(Evaluations.UPLOADED)) {
				byte[] picture;
				synchronized (StubServer.class) {
					picture = Evaluations.picture(path);
				}
				send(exchange, picture == null ? 404 : 200, "image/jpeg", picture == null ? new byte[0] : picture);
				return;
			}
			if (path.startsWith("/img/") || path.startsWith("/web/")) {
				File file = new File(DIR, path.substring(1));
				send(exchange, file.isFile() ? 200 : 404, path.startsWith("/img/") ? "image/png" : "text/html",
						file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
				return;
			}
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			JSONObject answer;
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = exchange.getRequestBody().readAllBytes();
			Map<String, Object[]> files = files(type, body);
			// A form sent in the body (a password, say) counts as the address's parameters.
			if ("application/x-www-form-urlencoded".equals(type))
				query.putAll(parse(new String(body, "UTF-8")));
			synchronized (StubServer.class) {
				answer = path.equals("/api/PicUpload.json") ? Evaluations.upload(query, files)
						: path.equals("/action/Submit.json") ? Forms.submit(query, files) : answer(path, query);
			}
			// Picture and page paths in the data become addresses on this server.
			String host = "http:\\/\\/" + exchange.getRequestHeaders().getFirst("Host") + "\\/";
			String json = answer == null ? "{}" : answer.toString().replace("\"\\/img\\/", "\"" + host + "img\\/")
					.replace("\"\\/web\\/", "\"" + host + "web\\/");
			send(exchange, answer == null ? 404 : 200, "application/json", json.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
			}
		}
	}

	private static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/app/Home.json":
			return ok(new JSONObject(data.getJSONObject("home").toString()));
		case "/weshop/shop/wsindex.json":
			return shopHome(q);
		case "/weshop/shop/WsSearchItems.json":
			return searchItems(q);
		case "/weshop/item/WsItemDetails.json":
			return itemDetails(q);
		case "/weshop/item/WsItemDesc.json":
			JSONObject described = openItem(number(q.get("itemId")));
			return described == null || !described.has("Desc") ? fail("This item has no description.") : ok(new JSONObject().put("Content", described.getString("Desc")));
		case "/weshop/order/WsShopCartAdd.json":
			return addToCart(q);
		case "/weshop/shop/WsShopFav.json":
			return follow(q, true);
		case "/weshop/shop/WsShopUnFav.json":
			return follow(q, false);
		default:
			JSONObject answer = Accounts.answer(path, q);
			if (answer == null)
				answer = Pages.answer(path, q);
			if (answer == null)
				answer = Lists.answer(path, q);
			if (answer == null)
				answer = Forms.answer(path, q);
			if (answer == null)
				answer = Addresses.answer(path, q);
			if (answer == null)
				answer = Coupons.answer(path, q);
			if (answer == null)
				answer = Carts.answer(path, q);
			if (answer == null)
				answer = MyOrders.answer(path, q);
			if (answer == null)
				answer = Evaluations.answer(path, q);
			if (answer == null)
				answer = Comments.answer(path, q);
			if (answer == null)
				answer = Messages.answer(path, q);
			if (answer == null)
				answer = Social.answer(path, q);
			if (answer == null)
				answer = Personal.answer(path, q);
			if (answer == null)
				answer = Around.answer(path, q);
			return answer != null ? answer : Orders.answer(path, q);
		}
	}

	/** The open shop's name, logo, notice and categories. */
	private static JSONObject shopHome(Map<String, String> q) throws Exception {
		JSONObject shop = find("shops", "Id", number(q.get("shopId")));
		if (shop == null || !shop.optBoolean("Open"))
			return fail(shop == null ? "There is no such shop." : shop.getString("ClosedMessage"));
		JSONArray categories = new JSONArray();
		for (JSONObject category : each("categories"))
			if (category.getLong("ShopId") == shop.getLong("Id"))
				categories.put(category);
		return ok(new JSONObject().put("ShopName", shop.getString("Name")).put("Logo", shop.getString("Logo"))
				.put("Notice", shop.getString("Notice")).put("Categories", categories));
	}

	/** A page of the shop's items in the category (0: all), with the tag and the keywords. */
	private static JSONObject searchItems(Map<String, String> q) throws Exception {
		JSONObject shop = find("shops", "Id", number(q.get("shopId")));
		if (shop == null || !shop.optBoolean("Open"))
			return fail(shop == null ? "There is no such shop." : shop.getString("ClosedMessage"));
		long category = number(q.get("cid"));
		String tag = q.getOrDefault("tag", "");
		String keywords = q.getOrDefault("keywords", "").trim().toLowerCase();
		JSONArray found = new JSONArray();
		for (JSONObject item : each("items"))
			if (item.getLong("ShopId") == shop.getLong("Id") && (category == 0 || item.getLong("CategoryId") == category)
					&& (tag.isEmpty() || tag.equals(item.getString("Tag")))
					&& item.getString("Title").toLowerCase().contains(keywords))
				found.put(item);
		if (found.length() == 0)
			return fail("No items match your search.");
		int size = Math.max(1, (int) number(q.get("PageSize")));
		int pages = (found.length() + size - 1) / size;
		int page = Math.min(Math.max(1, (int) number(q.get("CurrentPage"))), pages);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++)
			items.put(goods(found.getJSONObject(i)));
		return ok(new JSONObject().put("Items", items).put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", pages)));
	}

	/** The item of an open shop, or null. */
	private static JSONObject openItem(long id) throws Exception {
		JSONObject item = find("items", "Id", id);
		JSONObject shop = item == null ? null : find("shops", "Id", item.getLong("ShopId"));
		return shop != null && shop.optBoolean("Open") ? item : null;
	}

	/**
	 * The item's pictures and specifications: the SKUs' names are the first specification, their
	 * Spec2 the second, and the SKU table holds a row per first and a column per second one.
	 */
	private static JSONObject itemDetails(Map<String, String> q) throws Exception {
		JSONObject item = openItem(number(q.get("itemId")));
		if (item == null)
			return fail("This item is not for sale.");
		List<String> first = new ArrayList<String>(), second = new ArrayList<String>();
		for (JSONObject sku : skus(item)) {
			if (!first.contains(sku.getString("Name")))
				first.add(sku.getString("Name"));
			if (sku.has("Spec2") && !second.contains(sku.getString("Spec2")))
				second.add(sku.getString("Spec2"));
		}
		JSONArray table = new JSONArray();
		for (String name : first)
			for (String spec2 : second.isEmpty() ? List.of("") : second) {
				JSONObject entry = new JSONObject();
				for (JSONObject sku : skus(item))
					if (sku.getString("Name").equals(name) && sku.optString("Spec2", "").equals(spec2))
						entry.put("Id", sku.getLong("Id")).put("Stock", sku.getInt("Stock"))
								.put("Price", String.format("%.2f", sku.getDouble("Price")));
				table.put(entry);
			}
		JSONObject shop = find("shops", "Id", item.getLong("ShopId"));
		JSONArray pictures = new JSONArray(), related = new JSONArray();
		for (JSONObject comment : each("comments"))
			if (comment.getString("Target").equals("item:" + item.getLong("Id")) && !comment.optBoolean("Deleted"))
				for (int i = 0; i < comment.getJSONArray("Pictures").length(); i++)
					pictures.put(new JSONObject().put("Uid", comment.getLong("User")).put("Url", Evaluations.url(comment.getJSONArray("Pictures").getLong(i))));
		for (JSONObject other : each("items"))
			if (other.getLong("CategoryId") == item.getLong("CategoryId") && other.getLong("Id") != item.getLong("Id") && related.length() < 3)
				related.put(new JSONObject().put("Title", other.getString("Title")).put("Action", goods(other).getJSONObject("Action")));
		return ok(new JSONObject().put("ItemId", item.getLong("Id")).put("Title", item.getString("Title"))
				.put("UserPictures", pictures).put("Related", related).put("ShowDetail", item.has("Desc"))
				.put("ShareAction", new JSONObject().put("Type", 105).put("Title", item.getString("Title")))
				.put("Pictures", pictures(item))
				.put("Sku", new JSONObject().put("FirstSpecs", names(first)).put("SecondSpecs", names(second)).put("Skus", table)
						.put("Currency", "¥").put("Price", goods(item).getString("Price")))
				.put("Shop", new JSONObject().put("ShopId", shop.getLong("Id")).put("Name", shop.getString("Name"))
						.put("Favorited", indexOf(ofLogin("follows", q), shop.getLong("Id")) >= 0)
						.put("FavoriteAction", shopAction(shop)).put("UnfavoriteAction", shopAction(shop))
						.put("HpUid", shop.optLong("Owner")).put("HpUidDisplay", String.valueOf(shop.optLong("Owner")))
						.put("ShopAction", shopAction(shop).put("Type", SHOP_HOME).put("Title", shop.getString("Name")))));
	}

	/** The item's pictures: its own list, or its one image. */
	private static JSONArray pictures(JSONObject item) throws Exception {
		JSONArray urls = item.has("Pictures") ? item.getJSONArray("Pictures") : new JSONArray().put(item.getString("Image"));
		JSONArray pictures = new JSONArray();
		for (int i = 0; i < urls.length(); i++)
			pictures.put(new JSONObject().put("Url", urls.getString(i)));
		return pictures;
	}

	private static JSONObject shopAction(JSONObject shop) throws Exception {
		return new JSONObject().put("ActionParam", "&shopId=" + shop.getLong("Id"));
	}

	/**
	 * The list in the store of the logged-in user, by id, or else of the login string: "follows"
	 * holds the ids of the shops it follows, "carts" its cart lines.
	 */
	static JSONArray ofLogin(String store, Map<String, String> q) throws Exception {
		if (!data.has(store))
			data.put(store, new JSONObject());
		JSONObject all = data.getJSONObject(store);
		JSONObject user = Accounts.loggedIn(q);
		String login = user != null ? String.valueOf(user.getLong("Id")) : q.getOrDefault("LoginStr", "");
		if (!all.has(login))
			all.put(login, new JSONArray());
		return all.getJSONArray(login);
	}

	static int indexOf(JSONArray array, long value) throws Exception {
		for (int i = 0; i < array.length(); i++)
			if (array.getLong(i) == value)
				return i;
		return -1;
	}

	/** Follows or stops following the shop; the answer carries the action that undoes it. */
	private static JSONObject follow(Map<String, String> q, boolean follow) throws Exception {
		JSONObject shop = find("shops", "Id", number(q.get("shopId")));
		if (shop == null)
			return fail("There is no such shop.");
		JSONArray follows = ofLogin("follows", q);
		int at = indexOf(follows, shop.getLong("Id"));
		if (follow == at >= 0)
			return fail(follow ? "You already follow this shop." : "You do not follow this shop.");
		if (follow)
			follows.put(shop.getLong("Id"));
		else
			follows.remove(at);
		return ok(new JSONObject().put(follow ? "UnfavoriteAction" : "FavoriteAction", shopAction(shop)));
	}

	private static JSONArray names(List<String> names) throws Exception {
		JSONArray array = new JSONArray();
		for (String name : names)
			array.put(new JSONObject().put("Name", name));
		return array;
	}

	private static List<JSONObject> skus(JSONObject item) throws Exception {
		List<JSONObject> skus = new ArrayList<JSONObject>();
		for (int i = 0; i < item.getJSONArray("Skus").length(); i++)
			skus.add(item.getJSONArray("Skus").getJSONObject(i));
		return skus;
	}

	/** Adds pieces of one SKU to the cart of the login, up to the SKU's stock; answers the pieces in the cart. */
	private static JSONObject addToCart(Map<String, String> q) throws Exception {
		JSONObject item = openItem(number(q.get("ItemID")));
		if (item == null)
			return fail("This item is not for sale.");
		JSONObject sku = null;
		for (JSONObject each : skus(item))
			if (each.getLong("Id") == number(q.get("SkuId")))
				sku = each;
		if (sku == null)
			return fail("Choose the item's specifications first.");
		long num = number(q.get("Num"));
		if (num < 1)
			return fail("Choose how many you want.");
		JSONArray cart = ofLogin("carts", q);
		JSONObject line = null;
		int count = 0;
		for (int i = 0; i < cart.length(); i++) {
			count += cart.getJSONObject(i).getInt("Num");
			if (cart.getJSONObject(i).getLong("SkuId") == sku.getLong("Id"))
				line = cart.getJSONObject(i);
		}
		long inCart = line == null ? 0 : line.getLong("Num");
		if (inCart + num > sku.getInt("Stock"))
			return fail("Only " + (sku.getInt("Stock") - inCart) + " more can be added: the stock is " + sku.getInt("Stock") + ".");
		if (line == null)
			cart.put(line = new JSONObject().put("ItemId", item.getLong("Id")).put("SkuId", sku.getLong("Id")).put("Num", 0));
		line.put("Num", inCart + num);
		return ok(new JSONObject().put("Count", count + num));
	}

	/** An item as lists show it: its lowest price, and the action that opens its detail. */
	static JSONObject goods(JSONObject item) throws Exception {
		double price = Double.MAX_VALUE;
		for (JSONObject sku : skus(item))
			price = Math.min(price, sku.getDouble("Price"));
		return new JSONObject().put("Title", item.getString("Title")).put("Image", item.getString("Image"))
				.put("Price", String.format("%.2f", price)).put("Action", new JSONObject().put("Type", ITEM_DETAIL)
						.put("Title", item.getString("Title")).put("ActionParam", "&itemId=" + item.getLong("Id")));
	}

	/** The rows of the page that PageIndex names, PageSize a page, under the name, with their Paging. */
	static JSONObject paged(String name, List<JSONObject> rows, Map<String, String> q) throws Exception {
		int size = Math.max(1, (int) number(q.get("PageSize")));
		int page = Math.max(1, (int) number(q.get("PageIndex")));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++)
			shown.put(rows.get(i));
		return ok(new JSONObject().put(name, shown).put("Paging", new JSONObject().put("CurrentPage", page)
				.put("PageCount", Math.max(1, (rows.size() + size - 1) / size)).put("RecordCount", rows.size())));
	}

	/** An answer whose StatusInfo says success. */
	static JSONObject ok(JSONObject answer) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", true).put("Message", ""));
	}

	/** An answer whose StatusInfo carries the failure's message. */
	static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Success", false).put("Message", message));
	}

	static List<JSONObject> each(String list) throws Exception {
		List<JSONObject> objects = new ArrayList<JSONObject>();
		JSONArray array = data.getJSONArray(list);
		for (int i = 0; i < array.length(); i++)
			objects.add(array.getJSONObject(i));
		return objects;
	}

	static long number(String text) {
		try {
			return Long.parseLong(text);
		} catch (Exception e) {
			return 0;
		}
	}

	static JSONObject find(String list, String key, long value) throws Exception {
		for (JSONObject object : each(list))
			if (object.optLong(key) == value)
				return object;
		return null;
	}

	private static Map<String, String> parse(String query) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	/** The files of a form upload (multipart/form-data) by their field's name: each its file name and its bytes. */
	private static Map<String, Object[]> files(String type, byte[] body) throws Exception {
		Map<String, Object[]> files = new HashMap<String, Object[]>();
		if (type == null || !type.contains("boundary="))
			return files;
		String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
		String text = "\r\n" + new String(body, "ISO-8859-1");
		for (int at = text.indexOf(boundary), next; at >= 0; at = next) {
			next = text.indexOf(boundary, at + boundary.length());
			int content = text.indexOf("\r\n\r\n", at);
			if (next < 0 || content < 0)
				break;
			Matcher name = Pattern.compile("; name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(text.substring(at, content));
			if (name.find())
				files.put(name.group(1), new Object[] { name.group(2), text.substring(content + 4, next).getBytes("ISO-8859-1") });
		}
		return files;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

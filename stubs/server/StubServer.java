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
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
	private static final File DIR = new File("stubs/server");
	private static HttpServer server;
	private static JSONObject data;

	/** Starts listening on loopback at the port, or resets the state of the running server. */
	public static synchronized void start(int port) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), "UTF-8"));
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				File file = new File(DIR, path.substring(1));
				send(exchange, file.isFile() ? 200 : 404, "image/png", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
				return;
			}
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			JSONObject answer;
			synchronized (StubServer.class) {
				answer = answer(path, query);
			}
			send(exchange, answer == null ? 404 : 200, "application/json", (answer == null ? "{}" : answer.toString()).getBytes("UTF-8"));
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
		default:
			return null;
		}
	}

	/** An answer whose StatusInfo says success. */
	static JSONObject ok(JSONObject answer) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", true).put("Message", ""));
	}

	/** An answer whose StatusInfo carries the failure's message. */
	static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Success", false).put("Message", message));
	}

	static JSONObject find(String list, String key, long value) throws Exception {
		JSONArray array = data.getJSONArray(list);
		for (int i = 0; i < array.length(); i++)
			if (array.getJSONObject(i).optLong(key) == value)
				return array.getJSONObject(i);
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

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

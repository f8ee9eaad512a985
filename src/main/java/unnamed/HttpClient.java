package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Fetches server answers over HTTP. Answers may be kept in memory for cacheTime seconds.
 */
public final class HttpClient {
	/**
	 * Maps a URL to {expiry in ms, parsed answer}. Entries are replaced but never removed.
	 */
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * Requests the URL and parses the JSON answer. With useCache and a positive cacheTime the answer
	 * is kept that many seconds; reload asks the server again even when a kept answer is fresh.
	 * Throws when the server cannot be reached or the answer is not JSON.
	 */
	public static ResultSet request(Context context, String url, int cacheTime, boolean useCache, boolean reload) throws Exception {
		long now = System.currentTimeMillis();
		// The lock is held only for the lookup, not during the download.
		synchronized (cache) {
			Object[] kept = cache.get(url);
			// A kept answer is used only while its expiry lies ahead; reload skips it but still
			// stores the new answer.
			if (useCache && !reload && kept != null && (Long) kept[0] > now)
				return (ResultSet) kept[1];
		}
		ApiClient.log("HttpClient", url);
		// The fetch runs outside the lock, so two threads may fetch one URL at once; the later put
		// wins.
		ResultSet result = new ResultSet(new JSONObject(new String(download(url), "UTF-8")));
		// useCache false, or cacheTime 0 or less, stores nothing.
		if (useCache && cacheTime > 0)
			synchronized (cache) {
				// cacheTime 60 at now 1000 ms gives expiry 61000 ms; 1000L keeps the product in
				// long range.
				cache.put(url, new Object[] { now + cacheTime * 1000L, result });
			}
		return result;
	}

	/** Sends the form (URL-encoded fields) in the body of a POST and parses the JSON answer; nothing is kept. */
	public static ResultSet post(Context context, String url, String form) throws Exception {
		ApiClient.log("HttpClient", url);
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// The form must already be URL-encoded; it is sent as UTF-8 bytes.
			return new ResultSet(new JSONObject(new String(read(connection), "UTF-8")));
		} finally {
			connection.disconnect();
		}
	}

	/** Downloads a picture; null when it cannot be had. */
	public static Bitmap fetchBitmap(Context context, String url) {
		try {
			byte[] data = download(url);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			// Null both for a failed download and for bytes that do not decode as a picture.
			return null;
		}
	}

	static byte[] download(String url) throws Exception {
		HttpURLConnection connection = open(url);
		try {
			return read(connection);
		} finally {
			connection.disconnect();
		}
	}

	/** A connection to the URL, with the time it may take to connect and to read. */
	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 20 s between reads; either timeout throws.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		return connection;
	}

	/** The answer's bytes; an answer other than 200 throws. */
	static byte[] read(HttpURLConnection connection) throws Exception {
		// Other 2xx codes throw as well.
		if (connection.getResponseCode() != 200)
			throw new Exception("HTTP " + connection.getResponseCode() + " " + connection.getURL());
		return readAll(connection.getInputStream());
	}

	/** The stream's bytes, to its end; the stream is closed. */
	public static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// read returns -1 at the end and never 0 for a non-empty buffer, so > 0 stops only at the
		// end.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}

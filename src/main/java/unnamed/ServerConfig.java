package unnamed;

import android.content.Context;

import cn.zhui.client3719776.R;

import java.net.URLEncoder;

/**
 * Where the server is, and what every request carries.
 */
public final class ServerConfig {
	/** The ending of the server's pages: its answers are JSON. */
	public static String pageSuffix = "json";
	/** The login of the current user, empty when nobody is logged in. */
	public static String loginString = "";

	/** The server's address, from the setting server_url; a site of its own replaces it. */
	public static String getBaseUrl(Context context, String site) {
		// A null or empty site falls back to the configured server_url.
		if (site != null && site.length() > 0)
			return site;
		return context.getString(R.string.server_url);
	}

	/** The parameters that every request appends to its query. */
	public static String getCommonParams(Context context) {
		// The login is URL-encoded with the platform default charset. An empty login still sends
		// an empty LoginStr.
		return "&LoginStr=" + URLEncoder.encode(loginString);
	}
}

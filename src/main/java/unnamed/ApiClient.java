package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.zhui.client3719776.R;

/**
 * The server's requests as methods, with the helpers they share: logging, alerts, progress and
 * picture addresses.
 */
public final class ApiClient {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	public static void showAlert(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** Follows the shop that the favorite action's parameters name. */
	public static ApiResult addFavorite(Context context, String param) throws Exception {
		return new ApiResult(send(context, "/weshop/shop/WsShopFav.", param));
	}

	/** Stops following the shop that the unfavorite action's parameters name. */
	public static ApiResult removeFavorite(Context context, String param) throws Exception {
		return new ApiResult(send(context, "/weshop/shop/WsShopUnFav.", param));
	}

	/** A request that changes something on the server, so its answer is never kept. */
	private static ResultSet send(Context context, String path, String param) throws Exception {
		return HttpClient.request(context, ServerConfig.getBaseUrl(context, "") + path + ServerConfig.pageSuffix + "?" + param + ServerConfig.getCommonParams(context), 0, false, false);
	}

	/**
	 * The address of a picture at the given size; a path on the server gets the server's address.
	 * An empty url stays empty, so that the loader shows its placeholder.
	 */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.length() == 0)
			return "";
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(context, "") + url;
		if (width > 0 && height > 0)
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		return url;
	}
}

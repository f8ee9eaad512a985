/*
 * Replaces the WebView's JavaScript alert with a native dialog on MyApplication.currentContext.
 * The dialog shows the message with one button handled by JsAlertClickListener. The constructor's
 * view argument is not kept; only the wrapped client goes to the superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.MyWebChromeClient;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class AroundDetailChromeClient extends MyWebChromeClient {
	public AroundDetailChromeClient(WeShopAroundDetailView view,
			WebChromeClient client) {
		super(client);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext).setTitle(
				R.string.retry_title).setMessage(message).setNegativeButton(
				R.string.sure, new JsAlertClickListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// Cancelling the JsResult at once and returning true lets the page script go on without
		// waiting for the dialog's button.
		result.cancel();

		return true;
	}
}

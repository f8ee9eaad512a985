package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.MyWebChromeClient;

/**
 * The button of a page's JavaScript alert: the dialog closes; the page went on when it showed.
 */
final class JsAlertClickListener implements DialogInterface.OnClickListener {
	JsAlertClickListener(MyWebChromeClient client) {
	}

	/**
	 * Nothing to do: the alert's button closes the dialog by itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}

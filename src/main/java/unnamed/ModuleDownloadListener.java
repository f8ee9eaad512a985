/*
 * Asks the user before any WebView download. onDownloadStart shows a dialog whose confirm button
 * hands the url to DownloadConfirmListener and whose cancel button goes to DownloadCancelListener.
 * The user agent, content disposition, MIME type and length are not used, and the constructor
 * ignores its page view.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener {
	public ModuleDownloadListener(ModulePageView view) {
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentContext).setIcon(
				R.drawable.ic_menu_about_01).setTitle(R.string.retry_title)
				.setMessage(R.string.downloadfile).setPositiveButton(
						R.string.confirm,
						new DownloadConfirmListener(this, url)).setNegativeButton(
						R.string.cancel, new DownloadCancelListener(this)).show();
	}
}

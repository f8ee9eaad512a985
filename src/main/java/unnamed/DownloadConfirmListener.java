package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3719776.MyApplication;

/**
 * Yes to a download that a page offers: the address goes to the app that handles it.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final String url;

	DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Starts from the application's current context, not the dialog's; the system picks which
		// app opens the address.
		MyApplication.currentContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download in HTML mode goes to the app that handles its address.
 */
final class HtmlModeDownloadListener implements DownloadListener {
	private final HtmlModeSetupTask owner;

	HtmlModeDownloadListener(HtmlModeSetupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the address is used; user agent, disposition, type and length are ignored, and the
		// system picks the app.
		owner.holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

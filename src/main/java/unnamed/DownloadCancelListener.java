package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * No to a download that a page offers: nothing is fetched.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadListener owner) {
	}

	/**
	 * Empty: no download starts and the owner is not kept.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}

package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListFullView;

/**
 * Says why a page of a full list could not be loaded; Retry loads it again, Close leaves the list
 * as it is.
 */
final class ListErrorRunnable implements Runnable {
	private final ListLoadRunnable loader;
	private final Exception error;

	ListErrorRunnable(ListLoadRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		// The loading view is hidden first, so it does not stay under the dialog.
		CListFullView.getLoadingView(loader.listView).setVisibility(android.view.View.GONE);
		// Views and the dialog are touched here, so this must run on the main thread; getMessage
		// may give null.
		new AlertDialog.Builder(CListFullView.getContext(loader.listView)).setIcon(R.drawable.dialog_alert).setTitle(R.string.dialog_title)
				.setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry goes through a new ListRetryCallback for the list, not through
						// this loader.
						new ListRetryCallback(loader.listView).onRetry();
					}
				}).setNegativeButton(R.string.dialog_close, null).show();
	}
}

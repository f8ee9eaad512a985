package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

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
		CListFullView.getLoadingView(loader.listView).setVisibility(android.view.View.GONE);
		new AlertDialog.Builder(CListFullView.getContext(loader.listView)).setIcon(2130837672).setTitle(2131165224)
				.setMessage(error.getMessage()).setPositiveButton(2131165223, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new ListRetryCallback(loader.listView).onRetry();
					}
				}).setNegativeButton(2131165225, null).show();
	}
}

/*
 * Reports a failed content load through the router's error display on the content view's screen,
 * with the same text whatever the exception.
 */
package unnamed;

import cn.zhui.client3719776.R;

/**
 * Says that the content could not be loaded.
 */
final class ContentErrorRunnable implements Runnable {
	private final ContentHtmlLoader loader;

	ContentErrorRunnable(ContentHtmlLoader loader, Exception error) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		ActionRouter.showError(loader.view.context, loader.view.context.getString(R.string.load_error), null);
	}
}

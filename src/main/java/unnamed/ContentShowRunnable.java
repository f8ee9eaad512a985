package unnamed;

import cn.zhui.client3719776.view.ContentShowView;

/**
 * Adds the loaded page to the ones shown and shows them, on the UI thread.
 */
final class ContentShowRunnable implements Runnable {
	private final ContentHtmlLoader loader;

	ContentShowRunnable(ContentHtmlLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		ContentShowView view = loader.view;
		// This appends rather than replaces, so each loaded page adds to what is already shown.
		view.webcontent.append(view.contentshowInfo.content);
		view.OrgURL = view.webUrl = view.contentshowInfo.orgUrl;
		view.shareInfo.text = view.contentshowInfo.title;
		view.context.showContentInfo(view.contentshowInfo);
		// The next loader runs directly on this thread, after the view has been updated.
		new ContentDataLoader(view).run();
	}
}

package unnamed;

/**
 * Shows the title of the page that the web view finished in the header.
 */
final class PageTitleRunnable implements Runnable {
	private final InnerWebViewClient client;

	PageTitleRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		// OrgTitle is read when this runs, not when it is posted.
		client.webView.context.setHeaderTitle(client.webView.OrgTitle, null);
	}
}

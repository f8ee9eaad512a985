package unnamed;

/**
 * Says why the web view could not load a page.
 */
final class ReceivedErrorRunnable implements Runnable {
	private final InnerWebViewClient client;
	private final String description;

	ReceivedErrorRunnable(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		// The description is captured when the error arrives and shown when this task runs.
		ActionRouter.showError(client.webView.context, description, null);
	}
}

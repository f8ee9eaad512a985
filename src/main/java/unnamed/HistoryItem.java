package unnamed;

/**
 * An address that a web view visited.
 */
final class HistoryItem {
	final String url;
	/** Whether the entry is one of the app's own content pages. */
	final boolean content;
	/** Whether the entry is an address on the web. */
	final boolean web;

	/**
	 * All three fields are final, set once here.
	 */
	HistoryItem(String url, boolean content, boolean web) {
		this.url = url;
		this.content = content;
		this.web = web;
	}
}

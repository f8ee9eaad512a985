package unnamed;

/**
 * What a share of a page says: the page's title, once it has loaded.
 */
public final class ShareInfo {
	/**
	 * Starts empty rather than null, so a share before loading sends empty text.
	 */
	public String text = "";
}

package unnamed;

/**
 * What a link in a page means: an address for the web view, or an action group to run.
 */
public class UrlHandleResult {
	/**
	 * By default a link loads in the web view and has no action id.
	 */
	public boolean loadInWebView = true;
	public int actionType;
	public String actionId = "";
}

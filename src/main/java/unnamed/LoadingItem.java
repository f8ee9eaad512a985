package unnamed;

/**
 * The last row of a list that has more: its text, and a tap loads the next page.
 */
public class LoadingItem {
	/**
	 * Fixed at creation; a different text needs a new item.
	 */
	public final String text;

	public LoadingItem(String text) {
		this.text = text;
	}
}

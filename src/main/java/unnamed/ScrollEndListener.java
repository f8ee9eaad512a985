package unnamed;

/**
 * Told where a list stands when its scrolling stops.
 */
public interface ScrollEndListener {
	/**
	 * visibleItemCount is the number of child views shown, and totalItemCount is the adapter's
	 * count.
	 */
	void onScrollEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

package unnamed;

/**
 * Called when a screen is asked to refresh its content.
 */
public interface RefreshCallback {
	void onRefresh();
}

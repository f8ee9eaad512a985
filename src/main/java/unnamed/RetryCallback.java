package unnamed;

/**
 * Called when a failed load is to be tried again.
 */
public interface RetryCallback {
	void onRetry();
}

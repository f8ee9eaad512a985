package unnamed;

/**
 * Told each new value of a range control.
 */
public interface ProgressListener {
	/**
	 * Only the new value is passed, not which control changed.
	 */
	void onProgressChanged(int progress);
}

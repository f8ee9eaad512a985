package unnamed;

/**
 * Empties the loader's memory caches after a quiet spell.
 */
final class CleanupRunnable implements Runnable {
	private final ImageLoader loader;

	CleanupRunnable(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// Runs on whatever thread it is posted to; it only calls clearCache.
		loader.clearCache();
	}
}

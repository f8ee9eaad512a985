package unnamed;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The loader's first cache tier: past its capacity, the eldest bitmap moves to the soft tier.
 */
final class LruBitmapCache extends LinkedHashMap {
	private final int capacity;

	LruBitmapCache(ImageLoader loader, int capacity, float loadFactor, boolean accessOrder) {
		super(capacity / 2, loadFactor, accessOrder);
		this.capacity = capacity;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		if (size() <= capacity)
			return false;
		ImageLoader.softCache.put(eldest.getKey(), new SoftReference(eldest.getValue()));
		return true;
	}
}

package unnamed;

/** Lets go of what a screen's view holds, when the view goes. */
public interface Destroyable {
	/**
	 * Releases what the view holds so it does not outlive the screen.
	 */
	void destroy();
}

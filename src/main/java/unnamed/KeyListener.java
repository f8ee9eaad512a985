package unnamed;

/**
 * Hears the keys pressed on the screen.
 */
public interface KeyListener {
	/**
	 * Called with the code of each key pressed.
	 */
	void onKey(int keyCode);
}

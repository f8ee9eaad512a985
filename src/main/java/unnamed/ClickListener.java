package unnamed;

/**
 * Hears the user leave the screen (the back key or the menu's Back).
 */
public interface ClickListener {
	/**
	 * One callback serves both the back key and the menu's Back.
	 */
	void onClick();
}

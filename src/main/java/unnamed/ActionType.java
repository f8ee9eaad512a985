package unnamed;

/**
 * The action types that ActionRouter and the screens know.
 */
public final class ActionType {
	/** Fixed entries of the slide-out menu. */
	public static final int MENU_HOME = 100;
	public static final int MENU_BACK = 101;
	public static final int MENU_REFRESH = 102;
	public static final int MENU_SHARE = 105;
	/** An item's detail page. */
	public static final int ITEM_DETAIL = 200001;
	/** A shop's home page. */
	public static final int SHOP_HOME = 200010;
}

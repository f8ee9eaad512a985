package unnamed;

/**
 * The action types that ActionRouter and the screens know.
 */
public final class ActionType {
	/** Fixed entries of the slide-out menu. */
	public static final int MENU_HOME = 100;
	/**
	 * These numbers also go to the server as the action's Type in ApiClient.loadAction, so
	 * changing one changes the request.
	 */
	public static final int MENU_BACK = 101;
	public static final int MENU_REFRESH = 102;
	public static final int MENU_SHARE = 105;
	/** A group of actions, which opens as a server form. */
	public static final int ACTIONGROUP = 3;
	/** The comments on an item, and the comments that the user liked. */
	public static final int COMMENT_LIST = 221;
	public static final int MY_LIKED_COMMENTS = 222;
	/** The user's coupons. */
	public static final int MY_COUPONS = 220;
	/** Buy now: the order of a SKU and count, to submit. */
	public static final int ORDER_SUBMIT = 230;
	/** The user's orders ("FilterType=N"), an order's detail, a complaint about it, the tracking of
	 * its packages, and the screen after buying. */
	public static final int ORDER_LIST = 232;
	public static final int ORDER_DETAIL = 233;
	/** An evaluation of an order, or of a product, with photos. */
	public static final int EVALUATION = 234;
	/**
	 * ORDER_ARGUE and LOGISTICS belong with the order comment above: a complaint about an order,
	 * and the tracking of its packages.
	 */
	public static final int ORDER_ARGUE = 244;
	public static final int LOGISTICS = 245;
	/**
	 * ORDER_FINISH is the screen after buying, which the same order comment names.
	 */
	public static final int ORDER_FINISH = 200003;
	/** A chat with a user ("&toUID=N"), and the user's conversations. */
	public static final int CHAT = 240;
	public static final int MESSAGE_LIST = 241;
	/** The friend feed, and a post with its replies and likes (its sourceId, in the module ZID 7). */
	public static final int FRIEND_DYNAMICS = 290;
	/**
	 * WEIBO_DETAIL is the post with its replies and likes; ApiClient.getWeiboDetail names it as
	 * "WeiboID=N&Tab=T".
	 */
	public static final int WEIBO_DETAIL = 291;
	/** The nearby shops, and one of them (opened with its id). */
	public static final int AROUND = 280;
	public static final int AROUND_SHOP = 281;
	/** A user's personal center ("&hpUid=N"), and the logged-in user's info. */
	public static final int HOME_PAGE = 292;
	/**
	 * USER_INFO is the logged-in user's own info, which is fetched without naming a user.
	 */
	public static final int USER_INFO = 293;
	/** A user's page ("&hpUid=N"). */
	public static final int PERSON_PAGE = 200009;
	/** A server form that the home's entries open; 260 is for a user who is logged in. */
	public static final int FORM = 250;
	/**
	 * FORM_LOGGED_IN is the form type for a user who is logged in; FORM is the same form
	 * otherwise.
	 */
	public static final int FORM_LOGGED_IN = 260;
	/** The user's receiver addresses, a new one, one of them, and one changed. */
	public static final int ADDRESS_LIST = 210;
	public static final int ADDRESS_ADD = 211;
	public static final int ADDRESS_DETAIL = 212;
	public static final int ADDRESS_EDIT = 213;
	/** The ways to pay for the action. */
	public static final int PAY_LIST = 270;
	/** A web page: the address is the action's sourceId. */
	public static final int WEB_PAGE = 10;
	/** A content page that the server serves a page at a time. */
	public static final int CONTENT = 11;
	/** A module page: the server's HTML, or its entries on a background. */
	public static final int MODULE = 12;
	/** HTML mode: the app as the web page that the server names. */
	public static final int HTML_MODE = 13;
	/** Lists: an image grid with filters and sorts, a grid of pictures with titles, a full list of
	 * entries or groups, a simple list of titles, and an image list. */
	public static final int LIST_GRID = 14;
	public static final int LIST_GRID_TEXT = 15;
	public static final int LIST_FULL = 16;
	public static final int LIST_SIMPLE = 17;
	public static final int LIST_IMAGE = 18;
	/** Media at the address in sourceId; shaking the phone for a find. */
	public static final int MEDIA = 19;
	public static final int SHAKE = 20;
	/** A list's entries on the map, on Google's maps. */
	public static final int LIST_MAP = 21;
	/**
	 * LIST_GMAP is the same list as LIST_MAP, shown on Google's maps.
	 */
	public static final int LIST_GMAP = 22;
	/** An item's detail page. */
	public static final int ITEM_DETAIL = 200001;
	/** The city picker, which returns the regions picked. */
	public static final int CITY_PICKER = 200005;
	/** The photo picker, which returns the photos it picked. */
	public static final int ALBUM = 200007;
	/** A shop's home page. */
	public static final int SHOP_HOME = 200010;
}

package unnamed;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One action that the server defines: a home or menu entry, a link, a button. Its type decides
 * which screen ActionRouter opens; actionParam is the query that screen's request carries.
 */
public class ActionItem implements Serializable {
	public int type;
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	/** The server's request that opens a module, for a module action. */
	public String apiName = "";
	/** The server that answers the action, when it is not the app's own. */
	public String site = "";
	/** How many seconds an answer of the action may be kept; negative keeps none. */
	public int cacheTime;
	/** More parameters for a payment's request, and the screen that shows it. */
	public String extra = "";
	public int uiControl;
	/** The result that a payment of the action returns when it went through. */
	public int resultCode;
	/** The group of a list's entries that its screen shows, or empty for all. */
	public String filterId = "";
	/** False opens the screen without a place in the back stack. */
	public boolean keepHistory = true;
	/** The tab or choice that is picked among its kind. */
	public boolean selected;
	/** An evaluation of a product, which goes with its comments; else of an order. */
	public boolean isProductComment;
	/** 16: a map entry's action that opens its map card. */
	public int kind;

	/**
	 * Leaves every string empty, keepHistory true and every number 0.
	 */
	public ActionItem() {
	}

	public ActionItem(ResultSet rs) {
		this.type = rs.getInt("Type");
		this.actionId = rs.getInt("ActionID");
		this.zid = rs.getInt("ZID");
		this.sourceId = rs.getString("SourceID");
		this.actionParam = rs.getString("ActionParam");
		this.title = rs.getString("Title");
		this.iconUrl = rs.getString("IconUrl");
		this.apiName = rs.getString("ApiName");
		this.site = rs.getString("Site");
		this.cacheTime = rs.getInt("CacheTime");
		this.extra = rs.getString("Extra");
		this.uiControl = rs.getInt("UIControl");
		this.resultCode = rs.getInt("ResultCode");
		// The server sends NoHistory, so the flag is stored inverted.
		this.keepHistory = !rs.getBoolean("NoHistory");
		this.isProductComment = rs.getBoolean("IsProductComment");
		this.kind = rs.getInt("Kind");
	}

	/** The action as request parameters, for the server to know it again. */
	public String toParamString() {
		// Only the three strings are encoded. Type 10, ZID 3, ActionID 5, SourceID "a b",
		// ActionParam "" and Title "Hi" give
		// "Type=10&ZID=3&ActionID=5&SourceID=a+b&ActionParam=&Title=Hi".
		return "Type=" + type + "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId) + "&ActionParam="
				+ URLEncoder.encode(actionParam) + "&Title=" + URLEncoder.encode(title);
	}

	/** The actions in the array under the name. */
	public static ArrayList list(ResultSet rs, String name) {
		// A new list on each call, in the array's order.
		ArrayList items = new ArrayList();
		for (ResultSet item : rs.getList(name))
			items.add(new ActionItem(item));
		return items;
	}
}

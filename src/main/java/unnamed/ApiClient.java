package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.zhui.client3719776.R;

import java.net.URLEncoder;

/**
 * The server's requests as methods, with the helpers they share: logging, alerts, progress and
 * picture addresses.
 */
public final class ApiClient {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/**
	 * The dialog has one OK button that only closes it; since it shows at once, this must be
	 * called on the UI thread.
	 */
	public static void showAlert(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	/**
	 * The progress is indeterminate, and the caller keeps the dialog and must dismiss it when the
	 * request ends.
	 */
	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** Follows the shop that the favorite action's parameters name. */
	public static ApiResult addFavorite(Context context, String param) throws Exception {
		return new ApiResult(send(context, "/weshop/shop/WsShopFav.", param));
	}

	/** A page of the nearby shops of the district (0: all) whose names hold the keyword. */
	public static ShopListResponse getShopList(Context context, int districtId, String keyword, int page, int pageSize) throws Exception {
		// The keyword is URL-encoded, so spaces or '&' in it stay inside the parameter; it must
		// not be null.
		return new ShopListResponse(send(context, "/weshop/shoploc/wslocs.", "areaId=" + districtId + "&keyword=" + URLEncoder.encode(keyword)
				+ "&PageIndex=" + page + "&PageSize=" + pageSize));
	}

	/** What a shake finds: its title and the action that opens it. */
	public static ActionGroup shake(Context context, String param) throws Exception {
		// A leading '&' is dropped because send already puts '?' before the parameters: "&a=1"
		// becomes "?a=1", not "?&a=1".
		return new ActionGroup(send(context, "/weshop/shake/WsShake.", param.startsWith("&") ? param.substring(1) : param));
	}

	/** How many messages the logged-in user has not read, and the server's notice, if any. */
	public static ApiResult checkNew(Context context) throws Exception {
		// This request has no parameters of its own; send still adds the common ones after '?'.
		return new ApiResult(send(context, "/weshop/user/WsCheckNew.", ""));
	}

	/** Hides the logged-in user's account from others, or shows it again. */
	public static ApiResult hideAccount(Context context, boolean hide) throws Exception {
		// The server takes 1 to hide the account and 0 to show it.
		return new ApiResult(send(context, "/weshop/user/WsUserHide.", "Hide=" + (hide ? 1 : 0)));
	}

	/** Stops following the shop that the unfavorite action's parameters name. */
	public static ApiResult removeFavorite(Context context, String param) throws Exception {
		return new ApiResult(send(context, "/weshop/shop/WsShopUnFav.", param));
	}

	/** Opens a module through the request that the action names. */
	public static ModuleResult fetchModule(Context context, String apiName, String param) throws Exception {
		// apiName is a server path without its suffix: "weshop/x/Y" becomes "/weshop/x/Y." plus
		// the page suffix.
		return new ModuleResult(send(context, "/" + apiName + ".", param));
	}

	/** The page of a module that fetchModule opened. */
	public static ModuleResult loadModulePage(Context context, String moduleId, String params) throws Exception {
		// The params are appended as they are, so each must begin with '&'; only the module id is
		// encoded here.
		return new ModuleResult(send(context, "/module/Page.", "ModuleID=" + URLEncoder.encode(moduleId) + params));
	}

	/**
	 * One page of a content: by its module and id, or an address for the server to read. The
	 * server keeps images to the width unless noOptimize is 1; reload asks again for a page kept
	 * from an earlier load.
	 */
	public static ContentShowInfo loadPage(Context context, int zid, String sourceId, String url, String param, int page, int noOptimize,
			String navId, String refresh, int width, ActionItem item, boolean reload) throws Exception {
		// Unlike send, this passes 60 and true, so the answer may be kept and reused, and reload
		// asks for it again. sourceId, url and navId are each encoded, so none of them may be
		// null.
		return new ContentShowInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "") + "/content/Show." + ServerConfig.pageSuffix
				+ "?ZID=" + zid + "&SourceID=" + URLEncoder.encode(sourceId) + "&Url=" + URLEncoder.encode(url) + param + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + refresh + "&Width=" + width
				+ ServerConfig.getCommonParams(context), 60, true, reload));
	}

	/**
	 * What a link in a page means. The server's jump links (Jump.aspx with an ActionGroupID) name an
	 * action group, and "actionitems:" with the group's id runs it; every other address loads in the
	 * web view.
	 */
	public static UrlHandleResult handleUrl(Context context, String url) {
		UrlHandleResult result = new UrlHandleResult();
		// An "actionitems:" link runs its group here and is not loaded: "actionitems:42" runs
		// group 42.
		if (url.startsWith("actionitems:")) {
			ActionItem group = new ActionItem();
			group.type = ActionType.ACTIONGROUP;
			group.sourceId = url.substring("actionitems:".length());
			ActionRouter.runAction(context, group, null);
			result.loadInWebView = false;
		} else if (url.startsWith(ServerConfig.getBaseUrl(context, "")) && url.indexOf("Jump.aspx?") >= 0) {
			result.loadInWebView = false;
			result.actionType = ActionType.ACTIONGROUP;
			// The group is not run here: the caller gets its id, or null when the link has no
			// ActionGroupID.
			result.actionId = Uri.parse(url).getQueryParameter("ActionGroupID");
		}
		// For any other link, the result is returned as it was constructed.
		return result;
	}

	/**
	 * A page of the list that the action names (its apiName and parameters, and the group it
	 * filters to), with the keyword and the extra parameters of a chosen sort; pageSize 0 takes the
	 * server's.
	 */
	public static PageResult fetchPage(Context context, ActionItem source, String keyword, int page, int pageSize, String extras) throws Exception {
		// filterId and keyword are encoded, while actionParam and extras go in as they are; so
		// extras must begin with '&', and keyword and filterId must not be null.
		return new PageResult(send(context, "/" + source.apiName + ".", source.actionParam + "&FilterID=" + URLEncoder.encode(source.filterId)
				+ "&Keyword=" + URLEncoder.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize + extras));
	}

	/** A page of an image list. */
	public static ItemListResult getList(Context context, String query, int page, int pageSize) throws Exception {
		// The query goes in unencoded, directly after '?'.
		return new ItemListResult(send(context, "/list/Items.", query + "&Page=" + page + "&PageSize=" + pageSize));
	}

	/** The group of the action: a form or a card; reload asks again for one kept from before. */
	public static ActionGroup loadAction(Context context, int zid, int actionId, String sourceId, String param, ActionItem item, boolean reload) throws Exception {
		// The group's site picks the server. Its cacheTime goes to the request, and a negative
		// value turns keeping off.
		return new ActionGroup(HttpClient.request(context, ServerConfig.getBaseUrl(context, item.site) + "/action/Form." + ServerConfig.pageSuffix + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId) + "&Type=" + item.type + param + ServerConfig.getCommonParams(context),
				item.cacheTime, item.cacheTime >= 0, reload));
	}

	/** Sends a form's values with the action of its button, and its files as a form upload; the answer says how it went. */
	public static ActionGroup submitAction(Context context, ActionItem action, String values, UploadFile[] files) throws Exception {
		// The form's values go into the address unencoded, so they must arrive encoded and begin
		// with '&'.
		String url = ServerConfig.getBaseUrl(context, action.site) + "/action/Submit." + ServerConfig.pageSuffix + "?ZID=" + action.zid + "&ActionID="
				+ action.actionId + "&SourceID=" + URLEncoder.encode(action.sourceId) + action.actionParam + values + ServerConfig.getCommonParams(context);
		// files must not be null, because an empty array means none. With no files, this is a
		// plain request that reloads and is never kept; with files, it is a post that carries
		// them.
		return new ActionGroup(files.length == 0 ? HttpClient.request(context, url, 0, false, true) : HttpHelper.post(url, files, null));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress getReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddress(send(context, "/weshop/user/WsReceiverList.", ""));
	}

	/** Saves the changed address, or makes it the default. */
	public static ActionPage modifyReceiver(Context context, ReceiverInfo info) throws Exception {
		// Only the status is read from the answer. The ids go in as numbers, and every text field
		// is encoded, so none of them may be null.
		return new ActionPage(send(context, "/weshop/user/WsReceiverEdit.", "ReceiverID=" + info.receiverId + "&Province=" + info.provinceId
				+ "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode) + "&address="
				+ URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber="
				+ URLEncoder.encode(info.mobileNumber) + "&IsDefault=" + info.isDefault).getObject("StatusInfo"));
	}

	/** The regions inside the region (1: the country). */
	public static CityListResponse fetchCityList(Context context, int parentId) throws Exception {
		return new CityListResponse(send(context, "/weshop/user/WsCityList.", "ParentID=" + parentId));
	}

	/** The order of the buy-now action's SKU and count, as the server confirms it. */
	public static OrderInfo confirmOrder(Context context, String param) throws Exception {
		return new OrderInfo(send(context, "/weshop/order/WsOrderConfirm.", param));
	}

	/** A page of the user's orders that the filter ("FilterType=N") keeps. */
	public static OrderData getOrderList(Context context, String param, int pageSize, int page) throws Exception {
		// This takes pageSize before page, the reverse of fetchPage and getList, so swapping them
		// asks for the wrong page.
		return new OrderData(send(context, "/weshop/order/WsOrderList.", param + "&PageSize=" + pageSize + "&PageIndex=" + page));
	}

	public static OrderDetailData getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailData(send(context, "/weshop/order/WsOrderDetail.", param));
	}

	/** The records of an order's package ("&OID=...", "&Package=N"; the first without it). */
	public static LogisticInfo getLogisticInfo(Context context, String param) throws Exception {
		return new LogisticInfo(send(context, "/weshop/order/WsOrderLogistic.", param));
	}

	/**
	 * A comment on the target (or, with target 0, on what the params name, as an evaluation does),
	 * replying to a comment and its author when those are set, with the uploaded pictures.
	 */
	public static CommentSubmitResult postComment(Context context, long targetId, String content, long replyCommentId, long replyUserId, long parentId,
			String picIds, String params) throws Exception {
		// params comes first, right after '?'. content and picIds are encoded, so neither may be
		// null.
		return new CommentSubmitResult(send(context, "/weshop/item/WsCommentAdd.", params + "&TargetID=" + targetId + "&content=" + URLEncoder.encode(content)
				+ "&ReplyID=" + replyCommentId + "&ReplyUID=" + replyUserId + "&ParentID=" + parentId + "&PicIds=" + URLEncoder.encode(picIds)));
	}

	/** A page of the comments that the params name. */
	public static CommentPage fetchCommentList(Context context, String param, int page, int pageSize) throws Exception {
		return new CommentPage(send(context, "/weshop/item/WsCommentList.", param + "&PageIndex=" + page + "&PageSize=" + pageSize));
	}

	/** Deletes the user's own comment. */
	public static ActionPage deleteComment(Context context, long commentId) throws Exception {
		// Only the StatusInfo part of the answer is kept.
		return new ActionPage(send(context, "/weshop/item/WsCommentDel.", "commentId=" + commentId).getObject("StatusInfo"));
	}

	/** The item's description, as HTML in its Content. */
	public static ContentShowInfo getItemDescription(Context context, long itemId) throws Exception {
		return new ContentShowInfo(send(context, "/weshop/item/WsItemDesc.", "itemId=" + itemId));
	}

	/** A page of the comments that the user liked. */
	public static CommentPage fetchCommentPage(Context context, String param, int page, int pageSize) throws Exception {
		return new CommentPage(send(context, "/weshop/item/WsCommentLiked.", param + "&PageIndex=" + page + "&PageSize=" + pageSize));
	}

	/** A page of the comments at the list's address. */
	public static CommentPage getComments(Context context, String url, int page, int pageSize) throws Exception {
		// url is a full address, not a path. Only the page and the common parameters are added, so
		// url must already hold a '?'.
		return new CommentPage(HttpClient.request(context, url + "&PageIndex=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context), 0,
				false, false));
	}

	/** Takes back the user's like of the comment. */
	public static ActionPage fetchApprovalResult(Context context, long commentId) throws Exception {
		return new ActionPage(send(context, "/weshop/item/WsCommentUnApproval.", "commentId=" + commentId).getObject("StatusInfo"));
	}

	/** A page of the user's conversations. */
	public static ConversationPage getLastMessages(Context context, int pageSize, int page) throws Exception {
		// Here too, pageSize comes before page.
		return new ConversationPage(send(context, "/weshop/user/WsMsgLast.", "PageSize=" + pageSize + "&PageIndex=" + page));
	}

	/** A page of the chat with the user, newest first; it is read now. */
	public static MessageHistory getMessageHistory(Context context, long userId, int pageSize, int page) throws Exception {
		return new MessageHistory(send(context, "/weshop/user/WsMsgHistory.", "toUID=" + userId + "&PageSize=" + pageSize + "&PageIndex=" + page));
	}

	/** A page of the posts of the user's friends, newest first. */
	public static FriendDynamicPage getFriendDynamics(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicPage(send(context, "/weshop/user/WsFriendDynamic.", "PageIndex=" + page + "&PageSize=" + pageSize));
	}

	/** A page of a personal center; the param names its owner ("&hpUid=N") and tab ("&kid=N"). */
	public static HomePageResult getHomePage(Context context, String param, int page, int pageSize) throws Exception {
		// param goes last, so it must begin with '&', as "&hpUid=N" does.
		return new HomePageResult(send(context, "/weshop/user/WsHomePage.", "PageIndex=" + page + "&PageSize=" + pageSize + param));
	}

	/** The logged-in user's info. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(send(context, "/weshop/user/WsUserInfo.", ""));
	}

	/** A page of one of a post's lists; the post is named with its list ("WeiboID=N&Tab=T"). */
	public static WeiboDetail getWeiboDetail(Context context, String weiboId, int page, boolean reload) throws Exception {
		// weiboId is the whole "WeiboID=N&Tab=T" string, and it goes in unencoded, first after
		// '?'.
		return new WeiboDetail(send(context, "/weshop/user/WsWeiboDetail.", weiboId + "&PageIndex=" + page));
	}

	/** The discount and freight of the shop's SKU for the count, sent to the receiver. */
	public static PriceResult fetchPrice(Context context, int shopId, int count, long receiverId, long skuId) throws Exception {
		return new PriceResult(send(context, "/weshop/order/WsOrderPrice.", "ShopId=" + shopId + "&BuyCount=" + count + "&ReceiverId=" + receiverId
				+ "&SkuId=" + skuId));
	}

	/** How HTML mode is set: its page, navigation and promotion. */
	public static HtmlModeConfig getHtmlMode(Context context, String param) throws Exception {
		return new HtmlModeConfig(send(context, "/app/HtmlMode.", param));
	}

	/** A request whose answer is never kept. */
	private static ResultSet send(Context context, String path, String param) throws Exception {
		// Every request shares this form: the base address, then the path ending in '.', then
		// pageSuffix, then '?', then param, then the common parameters. The arguments 0, false,
		// false mean the answer is not kept.
		return HttpClient.request(context, ServerConfig.getBaseUrl(context, "") + path + ServerConfig.pageSuffix + "?" + param + ServerConfig.getCommonParams(context), 0, false, false);
	}

	/**
	 * The address of a picture at the given size; a path on the server gets the server's address.
	 * An empty url stays empty, so that the loader shows its placeholder.
	 */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.length() == 0)
			return "";
		// A path such as "/img/a.jpg" gets the server's address in front of it; a full address is
		// left as it is.
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(context, "") + url;
		// The size is added only when both sides are positive. It joins with '&' when the address
		// already has a query: "a.jpg?x=1" becomes "a.jpg?x=1&w=100&h=80".
		if (width > 0 && height > 0)
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		return url;
	}
}

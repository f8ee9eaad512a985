package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.MediaPlayerActivity;
import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.MyCouponActivity;
import cn.zhui.client3719776.PaylistActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.ShareActivity;
import cn.zhui.client3719776.WeShopArgueActivity;
import cn.zhui.client3719776.component.LayoutRelative;
import cn.zhui.client3719776.view.CListGMapView;

/**
 * The one dispatcher of actions: by its type, an action starts the load task of its screen. With
 * a container the screen's view is added into it, otherwise the screen opens on its own.
 */
public final class ActionRouter {
	/**
	 * Mode 0 with no container and no extra parameter.
	 */
	public static void runAction(Context context, ActionItem item, InnerItem innerItem) {
		start(context, item, "", innerItem, null, null, 0);
	}

	/** The action's screen opens for a result, which the callback hears on the context's screen. */
	public static void runAction(Context context, ActionItem item, ActivityResultListener callback, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		((BaseActivity) context).resultListener = callback;
		start(context, item, "", null, container, layoutParams, container == null ? 1 : -1);
	}

	/** The param is added to the action's parameters by the screens that take one. */
	public static void runActionWithMode(Context context, ActionItem item, String param, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		// Mode 0 can still become 1 in start when the context's screen hears results.
		start(context, item, param, null, container, layoutParams, container == null ? 0 : -1);
	}

	/** Mode 0 opens the screen, 1 opens it for a result, -1 adds its view into the container. */
	private static void start(Context context, ActionItem item, String param, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams, int mode) {
		MyApplication application = MyApplication.instance;
		// A second tap while the first one opens its screen is ignored for a second.
		if (MyApplication.isBusy(application))
			return;
		// The flag is set before the type is checked, so an unknown type also blocks taps for a
		// second.
		MyApplication.setBusy(application, true);
		// A screen that hears results opens its actions for one.
		if (mode == 0 && context instanceof BaseActivity && ((BaseActivity) context).resultListener != null)
			mode = 1;
		// Posted to the main looper, so it fires one second later whichever thread called start.
		new Handler(Looper.getMainLooper()).postDelayed(new ApplicationFlagResetTask(application), 1000);
		switch (item.type) {
		case ActionType.ITEM_DETAIL:
			new ItemDetailLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.SHOP_HOME:
			new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.ACTIONGROUP:
		case ActionType.FORM:
		case ActionType.FORM_LOGGED_IN:
			new ActionLoadTask(context, item, param, 0, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.MODULE:
			new ModuleOpenTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.ORDER_SUBMIT:
			// This task gets neither mode nor container, so it always runs on its own.
			new OrderSubmitLoadTask(context, item).execute();
			break;
		case ActionType.MY_COUPONS:
			open(context, new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.PAY_LIST:
			open(context, new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.LIST_GMAP:
			open(context, new Intent(context, CListGMapView.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.MENU_SHARE:
			// The item's share action shares the screen that it is on.
			ActionItem shared = context instanceof BaseActivity && ((BaseActivity) context).actionItem != null ? ((BaseActivity) context).actionItem : item;
			open(context, new Intent(context, ShareActivity.class).putExtra("ActionItem", shared).putExtra("Title", item.title), mode);
			break;
		case ActionType.MEDIA:
			open(context, new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.HTML_MODE:
			open(context, new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.ORDER_ARGUE:
			open(context, new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), mode);
			break;
		case ActionType.ORDER_LIST:
			new MyOrdersLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.AROUND:
			// The shop list starts empty at page 1.
			new ShopListLoadTask(context, item, mode, new java.util.ArrayList(), 1, innerItem, container, layoutParams).execute();
			break;
		case ActionType.HOME_PAGE:
			new HomePageLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.USER_INFO:
			new UserInfoLoadTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.FRIEND_DYNAMICS:
			new FriendDynamicLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionType.WEB_PAGE:
		case ActionType.CONTENT:
		case ActionType.LIST_GRID:
		case ActionType.LIST_GRID_TEXT:
		case ActionType.LIST_FULL:
		case ActionType.LIST_SIMPLE:
		case ActionType.LIST_IMAGE:
		case ActionType.ADDRESS_LIST:
		case ActionType.ORDER_DETAIL:
		case ActionType.LOGISTICS:
		case ActionType.EVALUATION:
		case ActionType.COMMENT_LIST:
		case ActionType.MY_LIKED_COMMENTS:
		case ActionType.CHAT:
		case ActionType.MESSAGE_LIST:
		case ActionType.WEIBO_DETAIL:
		case ActionType.PERSON_PAGE:
		case ActionType.SHAKE:
		case ActionType.LIST_MAP:
			// The container path casts the context to BaseActivity and ignores the mode.
			if (container != null)
				container.addView(BaseActivity.pageView((BaseActivity) context, item), layoutParams);
			else
				open(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem), mode);
			break;
		}
	}

	/** Mode 1 opens the screen for a result (request 60234), any other mode opens it. */
	static void open(Context context, Intent intent, int mode) {
		// Every result screen uses the same request code 60234, so the receiving screen cannot
		// tell them apart by code.
		if (mode == 1)
			((Activity) context).startActivityForResult(intent, 60234);
		else
			context.startActivity(intent);
	}

	/** Shows the server's message, or the load-error text when no answer came. */
	public static void showError(Activity activity, String message, ActionPage page) {
		// Outside a BaseActivity the Yes button has no listener and only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.dialog_yes, activity instanceof BaseActivity ? new EmptyDialogClickListener((BaseActivity) activity) : null)
				.show();
	}
}

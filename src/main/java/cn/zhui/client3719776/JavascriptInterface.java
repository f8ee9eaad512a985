package cn.zhui.client3719776;

import unnamed.ActionItem;
import unnamed.ActionRouter;

/**
 * What HTML mode's page may ask of the app, as window.zhuievent: to run one of the app's actions.
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Runs the action of the type with its parameters, as a tap on an entry would. */
	@android.webkit.JavascriptInterface
	public void runAction(int type, String actionParam, String title) {
		final ActionItem item = new ActionItem();
		item.type = type;
		item.actionParam = actionParam;
		item.title = title;
		// Calls from the page arrive on a web view thread and not the UI thread, so the action is
		// handed to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ActionRouter.runAction(activity, item, null);
			}
		});
	}
}

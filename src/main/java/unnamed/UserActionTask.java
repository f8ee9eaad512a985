/*
 * Starts the generic BaseActivity with the action item as its ActionItem extra. ActionRouter.open
 * decides from mode how that intent is started, and the action passed in tells the new screen what
 * to show.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.component.LayoutRelative;

/**
 * Contacting a user (type 240, "&toUID=N"): opens the chat with them, for a result in mode 1.
 */
public final class UserActionTask {
	private final Context context;
	private final ActionItem action;
	private final int mode;

	public UserActionTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
	}

	public void execute() {
		// Each call to execute builds a fresh intent, so repeated calls start separate screens.
		Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", action);
		ActionRouter.open(context, intent, mode);
	}
}

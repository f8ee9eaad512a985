/*
 * Handles a pick in a module page's action dialog. An index below the action count runs that
 * ActionItem through ActionRouter. The index just past them starts the page's load task on a new
 * thread, unless the page hides retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleChoiceListener implements DialogInterface.OnClickListener {
	private ModulePageView view;
	private ActionPage result;
	private Context context;
	private CharSequence[] items;

	public ModuleChoiceListener(ModulePageView view, ActionPage data, Context context, CharSequence[] choices) {
		this.view = view;
		this.result = data;
		this.context = context;
		this.items = choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With three actions, which 0 to 2 run an action, 3 retries, and any larger index does
		// nothing.
		if (which < result.actions.size()) {
			ActionRouter.runAction(this.context,
					(ActionItem) result.actions.get(which), null);
		} else {
			if (which == result.actions.size() && !result.hideRetry) {
				   new Thread(ModulePageView.getLoadTask(this.view)).start();
			}
		}
	}
}

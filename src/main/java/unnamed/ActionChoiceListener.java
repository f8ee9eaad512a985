/*
 * Routes a tap in a choice dialog that lists the page's actions followed by extra entries. An
 * action index runs that action. The retry index shows progress and reloads on a new thread. The
 * last choice finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.ActionView;

/**
 * Default click listener for choice dialogs
 */
public final class ActionChoiceListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private ActionPage page;
	private CharSequence[] choices;

	public ActionChoiceListener(ActionView actionView, ActionPage page, CharSequence[] choices) {
		this.actionView = actionView;
		this.page = page;
		this.choices = choices;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// If choice is within range of available items
		if (which < this.page.actions.size()) {
			ActionRouter.runAction(ActionView.getActivity(this.actionView), 
					(ActionItem)this.page.actions.get(which), null);
		} else if (which == this.page.actions.size() && !this.page.hideRetry) {
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadThread(actionView)).start();
		} else if (which == this.choices.length - 1) {
			// Finish activity
			ActionView.getActivity(this.actionView).finish();
		}
	}
}

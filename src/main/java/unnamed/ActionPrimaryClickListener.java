/*
 * On tap, passes the group's first item, the view's activity and the current page id to
 * ActionView.handleAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ActionView;

/**
 * Default item click listener
 */
public final class ActionPrimaryClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;
	
	public ActionPrimaryClickListener(ActionView actionView, ActionGroup group) {
		this.actionView = actionView;
		this.group = group;
	}
	
	@Override
	public final void onClick(View v) {
		// An empty item list makes get(0) throw.
		ActionView.handleAction(actionView, ActionView.getActivity(actionView), 
				(ActionItem)this.group.items.get(0), ActionView.getPageInfo(actionView).id);
	}
}

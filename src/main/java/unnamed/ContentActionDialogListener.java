/*
 * Handles a choice in the action dialog built for a failed page load: indexes below the action
 * count run that action through ActionRouter, and the next index reloads the content unless retry
 * is hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentActionDialogListener implements DialogInterface.OnClickListener {
	private Context context;
	private ActionPage info;
	private ContentShowView view;
	private CharSequence[] options;
	public ContentActionDialogListener(ContentShowView view, ActionPage info, Context context, CharSequence[] options) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.options= options;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Items are taken as the actions first, then an optional retry entry; with three actions,
		// which=3 starts a reload unless hideRetry is true.
		if(which<info.actions.size()){
			ActionRouter.runAction(context, (ActionItem) info.actions.get(which), null);
		}else if(which==info.actions.size()&&info.hideRetry==false){
			// loadContent runs on a new thread so the fetch does not block the dialog's thread.
			Thread td=new Thread(view.loadContent);
			td.start();
		}else{
			CharSequence[] options=this.options;
		}
	}
}

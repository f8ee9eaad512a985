/*
 * Runnable that creates and shows a dialog from the stored builder each time it runs, for example
 * after being posted to a handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentDialogShower implements Runnable {

	private AlertDialog.Builder builder;
	public ContentDialogShower(ContentShowView view,AlertDialog.Builder builder){
		this.builder=builder;
	}
	@Override
	public final void run(){
		builder.create().show();
	}
}

/*
 * Runnable that shows the message from the list view's stored result status as a short toast; the
 * load task posts it when the status is not successful.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.MListView;

/**
 * 显示服务器返回的提示信息
 */
final class MListViewSuccessToast implements Runnable {
	private MListViewLoadTask task; 
	MListViewSuccessToast(MListViewLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getResult(task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}

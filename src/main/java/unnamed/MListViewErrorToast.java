/*
 * Runnable posted by the list load task when the fetch throws; it shows the exception's message as
 * a short toast in the list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.MListView;

/**
 * 获取失败时显示Toast
 */
final class MListViewErrorToast implements Runnable {
	private MListViewLoadTask task;
	private Exception e;
	MListViewErrorToast(MListViewLoadTask task, Exception e) {
		super();
		this.task = task;
		this.e = e;
	}
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}

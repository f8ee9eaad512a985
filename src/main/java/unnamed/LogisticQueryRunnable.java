/*
 * Fetches logistics info for the selected tab's actionParam on a worker thread and dismisses the
 * view's loading dialog whether or not the call succeeds. Only on success does it post
 * LogisticListUpdater to the UI handler to show the data.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {
	final LogisticItemClickListener listener;

	LogisticQueryRunnable(LogisticItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			LogisticInfo logisticInfo = ApiClient.getLogisticInfo(WeShopLogisticView.getActivity(listener.logisticView), listener.selectedItem.actionParam);
			WeShopLogisticView.getLoadingDialog(listener.logisticView).dismiss();
			WeShopLogisticView.getUiHandler(listener.logisticView).post(new LogisticListUpdater(this, logisticInfo));
		} catch (Exception e) {
			WeShopLogisticView.getLoadingDialog(listener.logisticView).dismiss();
			e.printStackTrace();
		}
	}
}

/*
 * Posted to the handler when a loaded person page's status reports success as false; it shows that
 * ActionPage in the view's action dialog on the UI thread.
 */
package unnamed;

import cn.zhui.client3719776.view.PersonDetailPageView;

final class PersonLoadSuccessCallback implements Runnable {
	private PersonLoadTask parent;
	private ActionPage result;

	PersonLoadSuccessCallback(PersonLoadTask personLoadTask, ActionPage data) {
		this.parent = personLoadTask;
		this.result = data;
	}

	@Override
	public void run() {
		parent.view.showActionDialog(
				PersonDetailPageView.getActivity(parent.view),
				this.result);
	}
}

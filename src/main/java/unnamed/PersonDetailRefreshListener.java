/*
 * Passes a RetryCallback retry on to PersonDetailPageView.reload, with the view and that view's
 * own activity.
 */
package unnamed;

import cn.zhui.client3719776.view.PersonDetailPageView;

public final class PersonDetailRefreshListener implements RetryCallback {
	private PersonDetailPageView view;

	public PersonDetailRefreshListener(PersonDetailPageView personDetailPageView) {
		this.view = personDetailPageView;
	}

	@Override
	public final void onRetry() {
		PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
	}
}

package unnamed;

import cn.zhui.client3719776.view.PersonDetailPageView;

public final class PersonDetailActionListener implements RefreshCallback {
	private PersonDetailPageView view;

	public PersonDetailActionListener(PersonDetailPageView personDetailPageView) {
		this.view = personDetailPageView;
	}

	/**
	 * Hands the last loaded page result to the activity, which shows its title.
	 */
	@Override
	public final void onRefresh() {
		PersonDetailPageView.getActivity(this.view).showContentInfo(PersonDetailPageView.getPageResult(this.view));
	}
}

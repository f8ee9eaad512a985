/*
 * Loads a person detail page on a background thread. While the view's loading flag is set it
 * returns at once. Otherwise it sets the flag, fetches the page through ApiClient.loadPage with
 * the person's zid, sourceId and actionParam, and stores the result on the view. It then either
 * posts the action dialog when the status reports failure, or shows the content, clears the flag
 * and dismisses the progress dialog. An exception clears the flag, dismisses the progress dialog
 * and posts the error dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.PersonDetailPageView;

public final class PersonLoadTask implements Runnable {
	final PersonDetailPageView view;

	public PersonLoadTask(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view,true);
			ApiClient.log(
					"ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setPageResult(this.view,ApiClient.loadPage(
						PersonDetailPageView.getActivity(this.view),
						PersonDetailPageView.getPerson(this.view).zid,
						PersonDetailPageView.getPerson(this.view).sourceId, "",
						PersonDetailPageView.getPerson(this.view).actionParam, 1, 0, "", "",
						200, PersonDetailPageView.getPerson(this.view), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// The status decides the path: a false success posts that status to the handler as
				// an action dialog instead of showing content.
				if (!PersonDetailPageView.getPageResult(this.view).status.success) {
					ActionPage result = PersonDetailPageView.getPageResult(this.view).status;
					PersonDetailPageView.getHandler(this.view).post(
							new PersonLoadSuccessCallback(this, result));
				} else {
					// showDetail is called here on the loading thread, not posted through the
					// handler.
					PersonDetailPageView.showDetail(
							this.view,PersonDetailPageView.getActivity(this.view),
									PersonDetailPageView.getPageResult(this.view).content);
					PersonDetailPageView.setLoading(this.view,false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view,false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getHandler(this.view).post(
						new PersonLoadErrorDialog(this, e));
			}
		}
	}
}

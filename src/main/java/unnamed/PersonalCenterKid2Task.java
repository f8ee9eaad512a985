/*
 * Loads one page of the kid=2 list in the background, at 20 per page, and posts the success or
 * failure runnable to the UI handler. Unlike the kid=3 and kid=4 tasks, it stores the server's
 * paging and sets the list's isLastPage here on the worker thread, before it posts.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterKid2Task implements Runnable {

    final WeShopPersonalCenterView view;

    public PersonalCenterKid2Task(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The list kind is chosen by appending &kid=2 to actionParam; the page requested is
            // the view's stored kid2 page.
            String url = WeShopPersonalCenterView.getPageItem(view).actionParam + "&kid=2";
            HomePageResult response = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(view), url,
                    WeShopPersonalCenterView.getKid2Page(view), 20);
            // A failed status posts the failure runnable, which closes the dialog.
            if (response.status.success) {
                WeShopPersonalCenterView.setKid2Page(view, response.paging.currentPage);
                WeShopPersonalCenterView.setKid2PageCount(view, response.paging.pageCount);
                // Example: currentPage 4 with pageCount 4 marks the last page, while 3 of 4 clears
                // the flag so that further pages can be requested.
                if (WeShopPersonalCenterView.getKid2Page(view) == WeShopPersonalCenterView.getKid2PageCount(view)) {
                    WeShopPersonalCenterView.getListView(view).isLastPage = true;
                } else {
                    WeShopPersonalCenterView.getListView(view).isLastPage = false;
                }
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid2Success(this, response));
            } else {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid2Failure(this));
            }
        } catch (Exception e) {
            WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid2Failure(this));
            e.printStackTrace();
        }
    }
}

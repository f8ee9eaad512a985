/*
 * Fetches one page of the default personal center list off the UI thread and hands the outcome to
 * the UI handler. The request uses the page item's actionParam, the view's stored default page,
 * and a page size of 20. On success it posts PersonalCenterDefaultLoadSuccess; on an exception it
 * prints the trace and still posts the failure runnable.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterDefaultLoadTask implements Runnable {

    final WeShopPersonalCenterView view;

    public PersonalCenterDefaultLoadTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The page number is read before the call; the success runnable later overwrites it
            // with the server's currentPage.
            HomePageResult response = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(view),
                    WeShopPersonalCenterView.getPageItem(view).actionParam, WeShopPersonalCenterView.getDefaultPage(view), 20);
            // A failed status posts the failure runnable, which closes the dialog.
            if (response.status.success) {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterDefaultLoadSuccess(this, response));
            } else {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterDefaultLoadFailure(this));
            }
        } catch (Exception e) {
            WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterDefaultLoadFailure(this));
            e.printStackTrace();
        }
    }
}

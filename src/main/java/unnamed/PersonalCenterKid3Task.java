/*
 * Loads one page of the kid=3 list off the UI thread by appending &kid=3 to the page item's
 * actionParam, requesting the view's stored kid3 page at 20 per page. On success it posts
 * PersonalCenterKid3Success, which stores the paging. On an exception it prints the trace and
 * posts PersonalCenterKid3Failure, so the dialog still closes.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterKid3Task implements Runnable {

    final WeShopPersonalCenterView view;

    public PersonalCenterKid3Task(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            String url = WeShopPersonalCenterView.getPageItem(view).actionParam + "&kid=3";
            HomePageResult response = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(view), url,
                    WeShopPersonalCenterView.getKid3Page(view), 20);
            // A failed status posts the failure runnable, which closes the dialog.
            if (response.status.success) {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid3Success(this, response));
            } else {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid3Failure(this));
            }
        } catch (Exception e) {
            WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterKid3Failure(this));
            e.printStackTrace();
        }
    }
}

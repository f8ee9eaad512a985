/*
 * Loads one page of the kid=4 list on a worker thread, building the URL by appending &kid=4 to the
 * page item's actionParam and requesting the view's stored kid4 page at 20 per page. On success it
 * posts PersonalCenterLoadSuccess, which filters and stores the page. On an exception it prints
 * the trace and posts PersonalCenterLoadFailure, so the dialog still closes.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {

    final WeShopPersonalCenterView view;

    public PersonalCenterLoadTask(WeShopPersonalCenterView weShopPersonalCenterView) {
        this.view = weShopPersonalCenterView;
    }

    @Override
    public final void run() {
        try {
            String url = WeShopPersonalCenterView.getPageItem(view).actionParam + "&kid=4";
            HomePageResult response = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(view), url,
                    WeShopPersonalCenterView.getKid4Page(view), 20);
            // A failed status posts the failure runnable, which closes the dialog.
            if (response.status.success) {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterLoadSuccess(this, response));
            } else {
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterLoadFailure(this));
            }
        } catch (Exception e) {
            WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterLoadFailure(this));
            e.printStackTrace();
        }
    }
}

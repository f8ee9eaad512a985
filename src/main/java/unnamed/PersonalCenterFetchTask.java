/*
 * Reloads page one of the personal center, at 20 per page, to pick up fresh shop info. On success
 * it stores the result's shopInfo in the view from this worker thread, then posts
 * PersonalCenterTextUpdater, which reads that info. Failures only print a trace.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterFetchTask implements Runnable {

    final PersonalCenterResultHandler parent;

    PersonalCenterFetchTask(PersonalCenterResultHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void run() {
        try {
            HomePageResult response = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(parent.view),
                    WeShopPersonalCenterView.getPageItem(parent.view).actionParam, 1, 20);
            if (response.status.success) {
                WeShopPersonalCenterView.setShopInfo(parent.view, response.shopInfo);
                WeShopPersonalCenterView.getUiHandler(parent.view).post(new PersonalCenterTextUpdater(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

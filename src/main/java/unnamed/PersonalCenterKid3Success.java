/*
 * Applies a successful kid=3 page on the UI thread. It records the server's paging, sets
 * isLastPage, closes the dialog and stores the result. It then appends the page to the held items,
 * or on page one replaces them. Page one reuses the adapter during a pull refresh and otherwise
 * sets a new PersonalCenterFriendAdapter over the items on the list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterKid3Success implements Runnable {

    private HomePageResult response;

    private PersonalCenterKid3Task owner;

    PersonalCenterKid3Success(PersonalCenterKid3Task task, HomePageResult result) {
        this.owner = task;
        this.response = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.setKid3Page(owner.view, response.paging.currentPage);
        WeShopPersonalCenterView.setKid3PageCount(owner.view, response.paging.pageCount);
        // Example: currentPage 2 of pageCount 2 sets isLastPage, and 1 of 2 clears it.
        if (WeShopPersonalCenterView.getKid3Page(owner.view) == WeShopPersonalCenterView.getKid3PageCount(owner.view)) {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
        } else {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
        }
        WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
        WeShopPersonalCenterView.setKid3Result(owner.view, response);
        // Later pages go straight into the held item list, so a notify is enough; no regrouping
        // happens, unlike the default and kid=2 lists.
        if (WeShopPersonalCenterView.getKid3Page(owner.view) > 1) {
            WeShopPersonalCenterView.getKid3Items(owner.view).addAll(response.items);
            WeShopPersonalCenterView.getKid3Adapter(owner.view).notifyDataSetChanged();
        } else {
            WeShopPersonalCenterView.setKid3Items(owner.view, response.items);
            if (WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getKid3Adapter(owner.view) != null) {
                // During a refresh the existing adapter gets the new page's items, and the refresh
                // flag is cleared only after the notify.
                WeShopPersonalCenterView.getKid3Adapter(owner.view).items = response.items;
                WeShopPersonalCenterView.getKid3Adapter(owner.view).notifyDataSetChanged();
                WeShopPersonalCenterView.setRefreshing(owner.view, false);
            } else {
                PersonalCenterFriendAdapter adapter = new PersonalCenterFriendAdapter(owner.view,
                        WeShopPersonalCenterView.getHostContext(owner.view), WeShopPersonalCenterView.getKid3Items(owner.view));
                WeShopPersonalCenterView.setKid3Adapter(owner.view, adapter);
                WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getKid3Adapter(owner.view));
            }
        }
        // An empty first page hides the list and shows the empty view.
        if (WeShopPersonalCenterView.getKid3Items(owner.view).size() > 0) {
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
        } else {
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
        }
    }
}

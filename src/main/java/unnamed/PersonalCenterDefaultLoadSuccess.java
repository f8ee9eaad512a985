/*
 * Applies a successful default-list page on the UI thread. It stores the server's paging, sets
 * isLastPage when the current page equals the page count, and closes the progress dialog. A later
 * page is appended to the held records and the whole list is regrouped. Page one replaces the
 * records, and it updates an adapter only when one exists during a pull refresh. The list or the
 * empty view is then shown, depending on whether any records are held.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterDefaultLoadSuccess implements Runnable {

    private HomePageResult response;

    private PersonalCenterDefaultLoadTask owner;

    PersonalCenterDefaultLoadSuccess(PersonalCenterDefaultLoadTask task, HomePageResult result) {
        this.owner = task;
        this.response = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.setDefaultPage(owner.view, response.paging.currentPage);
        WeShopPersonalCenterView.setDefaultPageCount(owner.view, response.paging.pageCount);
        // Example: currentPage 3 of pageCount 3 sets isLastPage, and 2 of 3 clears it. The flag
        // comes from the server's numbers, not from how many records arrived.
        if (WeShopPersonalCenterView.getDefaultPage(owner.view) == WeShopPersonalCenterView.getDefaultPageCount(owner.view)) {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
        } else {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
        }
        WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
        WeShopPersonalCenterView.setDefaultResult(owner.view, response);
        // groupItems is run over every held record, not just the new page, so the adapter gets
        // groups for the whole loaded list.
        if (WeShopPersonalCenterView.getDefaultPage(owner.view) > 1) {
            WeShopPersonalCenterView.getDefaultItems(owner.view).addAll(response.records);
            WeShopPersonalCenterView.setDefaultGroups(owner.view,
                    WeShopPersonalCenterView.groupItems(owner.view, WeShopPersonalCenterView.getDefaultItems(owner.view)));
            WeShopPersonalCenterView.getDefaultAdapter(owner.view).items = WeShopPersonalCenterView.getDefaultGroups(owner.view);
            WeShopPersonalCenterView.getDefaultAdapter(owner.view).notifyDataSetChanged();
        } else {
            WeShopPersonalCenterView.setDefaultItems(owner.view, response.records);
            // On page one outside a refresh, or when there is no adapter yet, only the record list
            // is replaced; no adapter is created or notified here.
            if (WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getDefaultAdapter(owner.view) != null) {
                WeShopPersonalCenterView.setRefreshing(owner.view, false);
                WeShopPersonalCenterView.setDefaultGroups(owner.view,
                        WeShopPersonalCenterView.groupItems(owner.view, response.records));
                WeShopPersonalCenterView.getDefaultAdapter(owner.view).items = WeShopPersonalCenterView.getDefaultGroups(owner.view);
                WeShopPersonalCenterView.getDefaultAdapter(owner.view).notifyDataSetChanged();
            }
        }
        // Uses the held records after the update, so an empty first page shows the empty view.
        if (WeShopPersonalCenterView.getDefaultItems(owner.view).size() > 0) {
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
        } else {
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
        }
    }
}

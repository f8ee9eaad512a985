/*
 * Applies a successful kid=4 page on the UI thread after dropping result items whose goods name is
 * null. It stores the paging, sets isLastPage when the current page equals the page count, closes
 * the dialog and keeps the result. Later pages are appended to the held items. Page one replaces
 * them, then either refreshes the existing adapter during a pull refresh or sets a new
 * PersonalCenterFriendAdapter on the list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterLoadSuccess implements Runnable {

    private HomePageResult response;

    private PersonalCenterLoadTask owner;

    PersonalCenterLoadSuccess(PersonalCenterLoadTask task, HomePageResult result) {
        this.owner = task;
        this.response = result;
    }

    @Override
    public final void run() {
        // 去掉没有商品名称的条目
        for (int i = 0; i < response.items.size(); i++) {
            if (((HomePageItem) response.items.get(i)).goods.name == null) {
                response.items.remove(i);
                // Stepping i back after a removal keeps the item that shifts into slot i from
                // being skipped: with names A, null, null, B, both nulls are removed and A, B
                // remain.
                i--;
            }
        }
        // Filtering does not touch the paging, so pageCount still counts server pages, and a page
        // can be emptied entirely while more pages remain.
        WeShopPersonalCenterView.setKid4Page(owner.view, response.paging.currentPage);
        WeShopPersonalCenterView.setKid4PageCount(owner.view, response.paging.pageCount);
        if (WeShopPersonalCenterView.getKid4Page(owner.view) == WeShopPersonalCenterView.getKid4PageCount(owner.view)) {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
        } else {
            WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
        }
        WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
        WeShopPersonalCenterView.setKid4Result(owner.view, response);
        // Later pages are appended to the held list and the adapter is only notified; the filtered
        // page is what gets added.
        if (WeShopPersonalCenterView.getKid4Page(owner.view) > 1) {
            WeShopPersonalCenterView.getKid4Items(owner.view).addAll(response.items);
            WeShopPersonalCenterView.getKid4Adapter(owner.view).notifyDataSetChanged();
        } else {
            WeShopPersonalCenterView.setKid4Items(owner.view, response.items);
            if (WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getKid4Adapter(owner.view) != null) {
                WeShopPersonalCenterView.getKid4Adapter(owner.view).items = response.items;
                WeShopPersonalCenterView.getKid4Adapter(owner.view).notifyDataSetChanged();
                WeShopPersonalCenterView.setRefreshing(owner.view, false);
            } else {
                PersonalCenterFriendAdapter adapter = new PersonalCenterFriendAdapter(owner.view,
                        WeShopPersonalCenterView.getHostContext(owner.view), WeShopPersonalCenterView.getKid4Items(owner.view));
                WeShopPersonalCenterView.setKid4Adapter(owner.view, adapter);
                WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getKid4Adapter(owner.view));
            }
        }
        // Checks the filtered, held items, so a first page whose goods all lack names shows the
        // empty view.
        if (WeShopPersonalCenterView.getKid4Items(owner.view).size() > 0) {
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
        } else {
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
        }
    }
}

/*
 * Applies a successful kid=2 page on the UI thread, flattening every item's gallery images into
 * one list held by the view. PersonalCenterKid2Task has already stored the paging, so this
 * runnable closes the dialog, stores the result and updates the list. Later pages and pull
 * refreshes regroup the whole flat list into the existing adapter. A first load outside a refresh
 * builds a PersonalCenterBinder and sets it on the list. The list or the empty view is then shown,
 * depending on whether any images are held.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterKid2Success implements Runnable {

    private HomePageResult response;

    private PersonalCenterKid2Task owner;

    PersonalCenterKid2Success(PersonalCenterKid2Task task, HomePageResult result) {
        this.owner = task;
        this.response = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
        WeShopPersonalCenterView.setKid2Result(owner.view, response);
        // Reads the page that the task stored before posting; a reply with currentPage 2, for
        // example, takes this branch.
        if (WeShopPersonalCenterView.getKid2Page(owner.view) > 1) {
            // A later page adds every image of every item, as the first page does.
            addImages();
            showGroups();
        } else {
            if (WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getKid2Adapter(owner.view) != null) {
                // Clearing first makes a refresh start over from page one's images; without it,
                // the old images would stay in front of the new ones.
                WeShopPersonalCenterView.getKid2Items(owner.view).clear();
                addImages();
                showGroups();
                WeShopPersonalCenterView.setRefreshing(owner.view, false);
            } else {
                // This branch appends without clearing, so any images already held stay in front.
                // The new binder then replaces whatever adapter the list had.
                addImages();
                WeShopPersonalCenterView.setKid2Groups(owner.view,
                        WeShopPersonalCenterView.groupItems(owner.view, WeShopPersonalCenterView.getKid2Items(owner.view)));
                PersonalCenterBinder binder = new PersonalCenterBinder(owner.view,
                        WeShopPersonalCenterView.getHostContext(owner.view), WeShopPersonalCenterView.getKid2Groups(owner.view));
                WeShopPersonalCenterView.setKid2Adapter(owner.view, binder);
                WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getKid2Adapter(owner.view));
            }
        }
        // Example: two items with three and zero images leave three entries and show the list;
        // items with no images at all give the empty view.
        if (WeShopPersonalCenterView.getKid2Items(owner.view).size() > 0) {
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
        } else {
            WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
        }
    }

    /** Adds every image of every item of the page to the gallery's flat list. */
    private void addImages() {
        for (int i = 0; i < response.items.size(); i++) {
            for (int j = 0; j < ((HomePageItem) response.items.get(i)).gallery.images.size(); j++) {
                WeShopPersonalCenterView.getKid2Items(owner.view).add(((HomePageItem) response.items.get(i)).gallery.images.get(j));
            }
        }
    }

    /** Rebuilds the groups from the whole flat list and points the adapter at them. */
    private void showGroups() {
        WeShopPersonalCenterView.setKid2Groups(owner.view,
                WeShopPersonalCenterView.groupItems(owner.view, WeShopPersonalCenterView.getKid2Items(owner.view)));
        WeShopPersonalCenterView.getKid2Adapter(owner.view).items = WeShopPersonalCenterView.getKid2Groups(owner.view);
        WeShopPersonalCenterView.getKid2Adapter(owner.view).notifyDataSetChanged();
    }
}

/*
 * Posted on the UI thread when the default list load fails or throws; it only dismisses the
 * progress dialog and leaves the paging and the records unchanged.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterDefaultLoadFailure implements Runnable {

    private PersonalCenterDefaultLoadTask parent;

    PersonalCenterDefaultLoadFailure(PersonalCenterDefaultLoadTask task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(parent.view).dismiss();
    }
}

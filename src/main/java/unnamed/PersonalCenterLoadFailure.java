/*
 * Posted on the UI thread when the kid=4 load fails or throws; it only dismisses the progress
 * dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterLoadFailure implements Runnable {

    private PersonalCenterLoadTask parent;

    PersonalCenterLoadFailure(PersonalCenterLoadTask task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(parent.view).dismiss();
    }
}

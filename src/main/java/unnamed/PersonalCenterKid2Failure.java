/*
 * Posted on the UI thread when the kid=2 load fails or throws; it only dismisses the progress
 * dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterKid2Failure implements Runnable {

    private PersonalCenterKid2Task parent;

    PersonalCenterKid2Failure(PersonalCenterKid2Task task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(parent.view).dismiss();
    }
}

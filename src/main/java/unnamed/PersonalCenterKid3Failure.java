/*
 * Posted on the UI thread when the kid=3 load fails or throws; it only dismisses the progress
 * dialog.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterKid3Failure implements Runnable {

    private PersonalCenterKid3Task parent;

    PersonalCenterKid3Failure(PersonalCenterKid3Task task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(parent.view).dismiss();
    }
}

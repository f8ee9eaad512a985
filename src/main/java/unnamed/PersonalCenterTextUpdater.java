/*
 * Updates the follow button and the about text on the UI thread from the shop info that
 * PersonalCenterFetchTask stored, reaching the view through that task's handler. A followed shop
 * shows the following string and starts the follow animation on the icon; otherwise the button
 * shows the follow string with TA appended. The info text is the about string, a space, then the
 * shop summary.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterTextUpdater implements Runnable {

    private PersonalCenterFetchTask parent;

    PersonalCenterTextUpdater(PersonalCenterFetchTask task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        if (WeShopPersonalCenterView.getShopInfo(parent.parent.view).followed) {
            WeShopPersonalCenterView
                    .getFollowButton(parent.parent.view)
                    .setText(
                            WeShopPersonalCenterView.getHostContext(parent.parent.view).getResources()
                                    .getString(R.string.following));
            WeShopPersonalCenterView.getFollowIcon(parent.parent.view).startAnimation(
                    WeShopPersonalCenterView.getFollowAnimation(parent.parent.view));
        } else {
            WeShopPersonalCenterView.getFollowButton(parent.parent.view).setText(WeShopPersonalCenterView.getHostContext(parent.parent.view).getResources().getString(R.string.pc_follow)
                    + "TA");
        }
        // Plain string concatenation is used, so a null summary appears as the word null.
        WeShopPersonalCenterView.getInfoText(parent.parent.view).setText(
                WeShopPersonalCenterView.getHostContext(parent.parent.view).getResources().getString(R.string.pc_about)
                        + " " + WeShopPersonalCenterView.getShopInfo(parent.parent.view).summary);
    }
}

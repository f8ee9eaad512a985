/*
 * Refreshes the personal center by calling refreshView with the view it was given.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterInitTask implements Runnable {

    private WeShopPersonalCenterView view;

    public PersonalCenterInitTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refreshView(view);
    }
}

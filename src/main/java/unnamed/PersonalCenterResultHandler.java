/*
 * Reacts to an activity returning with request code 60234 while the view's reload flag is set,
 * whatever the result code. The flag is cleared before a new thread runs PersonalCenterFetchTask,
 * so a later result starts no fetch until the flag is set again.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterResultHandler implements ActivityResultListener {

    final WeShopPersonalCenterView view;

    public PersonalCenterResultHandler(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && WeShopPersonalCenterView.needsReload(view)) {
            WeShopPersonalCenterView.setNeedsReload(view, false);
            new Thread(new PersonalCenterFetchTask(this)).start();
        }
    }
}

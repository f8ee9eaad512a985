/*
 * Timer task that toggles the soft keyboard through the activity's input method manager, so a
 * timer can open or close it after a delay. It passes 0 as the show flags and HIDE_NOT_ALWAYS as
 * the hide flags.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3719776.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class SoftInputToggler extends TimerTask
{
    private WeShopShopHomeView view;

    public SoftInputToggler(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        InputMethodManager imManager = (InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

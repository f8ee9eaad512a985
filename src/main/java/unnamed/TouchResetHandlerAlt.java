/*
 * Closes the activity's popups and the view's popup panel on any touch, and collapses the search
 * box back to content width when its trimmed text is empty.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.view.WeShopShopHomeView;

/**
 * Same behaviour as TouchResetHandler.
 */
public final class TouchResetHandlerAlt
    implements android.view.View.OnTouchListener
{
    private WeShopShopHomeView view;

    public TouchResetHandlerAlt(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        WeShopShopHomeView.getActivity(this.view).hidePopups();
        WeShopShopHomeView.getPopupPanel(this.view).hide();
        // Text made only of spaces is treated as empty here.
        if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
            // Input is marked inactive before the keyboard is hidden with the box's own window
            // token.
            WeShopShopHomeView.setInputActive(this.view, false);
            ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The touch is never consumed, so normal handling continues for the touched view.
        return false;
    }
}

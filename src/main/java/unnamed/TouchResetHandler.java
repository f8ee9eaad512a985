/*
 * Touch listener for the shop-home screen. It hides the activity's popups and the view's popup
 * panel, then collapses the search box if it is empty after trimming: width back to content,
 * unfocusable, input marked inactive, keyboard hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class TouchResetHandler implements View.OnTouchListener
{
    private WeShopShopHomeView view;

    public TouchResetHandler(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        WeShopShopHomeView.getActivity(this.view).hidePopups();
        WeShopShopHomeView.getPopupPanel(this.view).hide();
        // Text made only of whitespace counts as empty; any other text leaves the box as it is.
        if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
            WeShopShopHomeView.setInputActive(this.view, false);
            InputMethodManager imm = (InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
            // The search input's window token serves when no view keeps the focus.
            imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
